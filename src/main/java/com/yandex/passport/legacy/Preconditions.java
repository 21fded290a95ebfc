/*
 * Null-checking helpers that return their argument unchanged when it is non-null and throw
 * NullPointerException otherwise, so a check can wrap an expression inline.
 */
package com.yandex.passport.legacy;

@Deprecated
@SuppressWarnings("WeakerAccess")
public final class Preconditions {

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        } else {
            return object;
        }
    }

    public static <T> T checkNotNullWithMessage(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        } else {
            return object;
        }
    }
}
