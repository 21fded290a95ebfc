package com.yandex.pulse.mvi;

/**
 * One event that kept the main thread busy, from startTime for duration milliseconds.
 */
public class EventSample {
    public final long startTime;
    public final long duration;

    public EventSample(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    public long endTime() {
        return startTime + duration;
    }
}
