/*
 * Finds the VmSwap line of a /proc status file and converts its kB value to bytes.
 */
package com.yandex.pulse.processcpu;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class VmSwapParser {

    /**
     * Anchored at both ends, so the whole line must be VmSwap:, whitespace, digits and a space
     * before kB.
     */
    private final static Pattern swapPattern = Pattern.compile("^VmSwap:\\s+([0-9]+) kB$");

    /**
     * Parses process swap size from status file
     *
     * @param reader status file content
     * @return number of swapped out bytes
     */
    static long parseSwap(Reader reader) {
        try {
            final BufferedReader bufferedReader = new BufferedReader(reader);
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    final Matcher m = swapPattern.matcher(line);
                    if (m.find()) {
                        final String size = m.group(1);
                        // Example: VmSwap:     128 kB gives 131,072 bytes; the first matching line
                        // wins.
                        return Long.parseLong(size) * 1024;
                    }
                }
            } finally {
                bufferedReader.close();
            }
        } catch (Exception ignored) {
        }
        // No matching line, a read error or a number too large to parse all give 0, the same as no
        // swap.
        return 0;
    }
}
