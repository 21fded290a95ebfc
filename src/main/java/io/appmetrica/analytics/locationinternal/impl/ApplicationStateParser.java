/*
 * Maps an application state name to an integer code: parse does the mapping itself, while
 * parseOrNull hands this parser to the Parser interface's default helper.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.coreapi.internal.data.Parser;

public final class ApplicationStateParser implements Parser<String, Integer> {

    @Override
    public final Integer parseOrNull(final String value) {
        // Delegates to Parser.DefaultImpls with this instance, so this class does not implement
        // the null-returning variant itself.
        return Parser.DefaultImpls.parseOrNull(this, value);
    }

    @Override
    public final Integer parse(final String value) {
        return parseState(value);
    }

    // Proto values: 0 for background, 2 for visible or foreground, 3 for anything else.
    private static Integer parseState(final String stringState) {
        // Starts at 3 so that null and every unmatched string fall through to it. String switches
        // compare case-sensitively, so "visible" in lower case also yields 3.
        int result = 3;

        // This null check is required because a switch on a null String throws
        // NullPointerException.
        if (stringState != null) {
            switch (stringState) {
                case "VISIBLE":
                case "FOREGROUND":
                    result = 2;
                    break;
                case "BACKGROUND":
                    result = 0;
                    break;
            }
        }

        return result;
    }

}
