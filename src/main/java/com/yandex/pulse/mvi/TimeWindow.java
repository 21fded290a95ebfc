package com.yandex.pulse.mvi;

/**
 * A span of time that begins at startTime.
 */
public class TimeWindow {
    public final long startTime;

    private TimeWindow(long startTime) {
        this.startTime = startTime;
    }

    public static TimeWindow create(long startTime) {
        return new TimeWindow(startTime);
    }
}
