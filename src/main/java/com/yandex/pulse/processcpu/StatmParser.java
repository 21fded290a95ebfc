package com.yandex.pulse.processcpu;

import com.yandex.pulse.metrics.DeviceInfo;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class StatmParser {

    static final class MemoryInfo {
        public static final MemoryInfo EMPTY = new MemoryInfo(-1, -1);
        public final long residentBytes;
        public final long sharedBytes;

        MemoryInfo(long residentBytes, long sharedBytes) {
            this.residentBytes = residentBytes;
            this.sharedBytes = sharedBytes;
        }
    }

    /**
     * Parses process "resident" and "shared" page counts from statm file
     * and converts them to bytes, for example:
     * <p>
     * 136854 57897 20358 1114 0 25044 0
     * result {@code resident = 57897, shared = 20358} pages
     *
     * @param content of statm file
     */
    static MemoryInfo parse(String content) {
        final StringTokenizer st = new StringTokenizer(content, " ");
        try {
            // Skips the total size field; resident and shared follow.
            st.nextToken();
            final long residentPages = Long.parseLong(st.nextToken());
            final long sharedPages = Long.parseLong(st.nextToken());

            long pageSize = DeviceInfo.getPageSize();
            // With 4096-byte pages the example gives 237,146,112 resident and 83,386,368 shared
            // bytes.
            return new MemoryInfo(residentPages * pageSize, sharedPages * pageSize);
        } catch (NoSuchElementException | NumberFormatException ignored) {
        }
        return MemoryInfo.EMPTY;
    }
}
