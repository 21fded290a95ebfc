/*
 * Whitespace helpers: one strips leading and trailing whitespace with a regex, the other treats
 * null or whitespace-only text as blank.
 */
package com.yandex.passport.legacy;

import java.util.regex.Pattern;

@Deprecated
public class Strings {

    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("^\\s+|\\s+$");

    /**
     * Use {@link String#trim()}.
     */
    @Deprecated
    public static String stripWhitespace(String source) {
        return WHITESPACE_PATTERN.matcher(source).replaceAll("");
    }

    public static boolean isBlank(String value) {
        return (value == null || value.trim().isEmpty());
    }
}
