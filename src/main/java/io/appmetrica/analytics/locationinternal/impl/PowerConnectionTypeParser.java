/*
 * Maps a power connection name to an integer code: NONE gives 0, USB 1, WIRELESS 2, AC 3, and
 * anything else 4. Matching is exact and case-sensitive through a string switch, so "usb" gives 4.
 */
package io.appmetrica.analytics.locationinternal.impl;

import androidx.annotation.Nullable;

import io.appmetrica.analytics.coreapi.internal.data.Parser;

public final class PowerConnectionTypeParser implements Parser<String, Integer> {

    @Nullable
    @Override
    public Integer parse(@Nullable String value) {
        int connectionType;
        if (value != null) {
            switch (value) {
                case "NONE":
                    connectionType = 0;
                    break;
                case "USB":
                    connectionType = 1;
                    break;
                case "AC":
                    connectionType = 3;
                    break;
                case "WIRELESS":
                    connectionType = 2;
                    break;
                default:
                    // unknown values map to 4
                    connectionType = 4;
                    break;
            }
        } else {
            // A null input gets the same code 4 as an unrecognized name, so parse never returns
            // null.
            connectionType = 4;
        }
        return connectionType;
    }

    @Nullable
    @Override
    public Integer parseOrNull(@Nullable String value) {
        return Parser.DefaultImpls.parseOrNull(this, value);
    }
}
