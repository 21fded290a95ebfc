package com.yandex.pulse.processcpu;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class StatParser {

    static final class StatInfo {
        public static final StatInfo EMPTY = new StatInfo(-1, -1);
        public final long cpuTicks;
        public final int threadCount;

        StatInfo(long cpuTicks, int threadCount) {
            this.cpuTicks = cpuTicks;
            this.threadCount = threadCount;
        }
    }

    /**
     * Parses process cpu ticks ("utime" + "stime" + "cutime" + "cstime") and "num_threads" from stat file
     * for example:
     * 8495 (loggers) S 1 8475 8475 0 -1 1077952512 33915 0 3 0 389 182 0 0 0
     * 0 174 0 344861 1489264640 6547 4294967295 1 1 0 0 0 4612 0 0 0 0 17 0 0
     * 167 0 0 0 0 0 0 0 0 0 0 0 0
     * <p>
     * result {@code cpuTicks = 389 + 182 + 0 + 0, num_threads = 174}
     *
     * @param content of stat file
     */
    public static StatInfo parse(String content) {
        final StringTokenizer st = new StringTokenizer(content, " ");
        try {
            // The tokenizer is consumed in order: ticks (fields 14 to 17) must be read before the
            // thread count (field 20).
            final long cpuTicks = readCpuTicks(st);
            final int threadCount = readThreadCount(st);
            return new StatInfo(cpuTicks, threadCount);
        } catch (NoSuchElementException | NumberFormatException ignored) {
        }
        return StatInfo.EMPTY;
    }

    private static int readThreadCount(StringTokenizer st) {
        // 2 next fields to skip
        st.nextToken();
        st.nextToken();
        return Integer.parseInt(st.nextToken());
    }

    private static long readCpuTicks(StringTokenizer st) {
        // 13 next fields to skip
        for (int i = 0; i < 13; ++i) {
            st.nextToken();
        }
        return Long.parseLong(st.nextToken()) + Long.parseLong(st.nextToken())
                + Long.parseLong(st.nextToken()) + Long.parseLong(st.nextToken());
    }
}
