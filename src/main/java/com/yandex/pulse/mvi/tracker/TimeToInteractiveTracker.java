/*
 * Sums event time falling within windowSize ms after a baseline's start and reports it once event
 * batches go quiet. start arms a windowSize timer and registers the listener. Every batch is
 * folded in and re-arms the timer, so the report comes windowSize ms after the last batch, or
 * after start if none arrive. reportResult unregisters and hands over a window built from the
 * latest event end plus the accumulated time.
 */
package com.yandex.pulse.mvi.tracker;

import android.os.Message;

import androidx.annotation.Keep;

import com.yandex.pulse.utils.SafeHandler;

import java.util.List;

import com.yandex.pulse.mvi.TimeWindow;

import com.yandex.pulse.mvi.EventDataSource;
import com.yandex.pulse.mvi.EventListener;
import com.yandex.pulse.mvi.EventSample;

public class TimeToInteractiveTracker {

    public interface ResultCallback {
        void onResult(final TimeWindow loadedInterval, final long interactiveTime);
    }

    private final ResultCallback callback;
    private final EventDataSource dataSource;
    private final long delay;
    private final long windowSize;
    private final boolean considerPrelaunch;
    private final EventListener listener = this::onEvents;
    @Keep
    private final SafeHandler.Callback mHandlerCallback = this::reportResult;
    private final SafeHandler handler = new SafeHandler(mHandlerCallback);

    private TimeWindow baseline;
    private TimeWindow interactiveResult;
    private long accumulatedTime;
    private long lastEventTime = -1L;

    public TimeToInteractiveTracker(ResultCallback callback, EventDataSource dataSource,
            long eventDelay, long windowSize, boolean considerPrelaunch) {
        this.callback = callback;
        this.dataSource = dataSource;
        this.delay = eventDelay;
        this.windowSize = windowSize;
        this.considerPrelaunch = considerPrelaunch;
    }

    private void reportResult(Message msg) {
        interactiveResult = TimeWindow.create(lastEventTime);
        dataSource.unregister(listener);
        callback.onResult(interactiveResult, accumulatedTime);
    }

    private void accumulate(EventSample event, long windowStart) {
        // Events starting at or past the window's end add nothing and do not move lastEventTime.
        if (event.startTime >= windowStart + windowSize) {
            return;
        }
        lastEventTime = Math.max(lastEventTime, event.endTime());

        // Example with windowStart 1000 and delay 50: an event at 1100 lasting 80 adds 30. One
        // starting at 900 whose endTime() is 1200 adds 150, but only when considerPrelaunch is
        // set.
        if (event.startTime >= windowStart) {
            accumulatedTime += Math.max(event.duration - delay, 0);
        } else if (considerPrelaunch && event.endTime() > windowStart) {
            accumulatedTime += Math.max(event.endTime() - windowStart - delay, 0);
        }
    }

    private void onEvents(List<EventSample> events) {
        // Batches arriving after stop cleared the baseline are dropped.
        if (baseline == null) {
            return;
        }
        final long windowStart = baseline.startTime;
        for (EventSample event : events) {
            accumulate(event, windowStart);
        }
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, windowSize);
    }

    public void stop() {
        dataSource.unregister(listener);
        handler.removeMessages(0);
        baseline = null;
        interactiveResult = null;
        lastEventTime = -1L;
        accumulatedTime = 0;
    }

    public void start(TimeWindow baseline) {
        // Once a result exists, start does nothing until stop clears it.
        if (interactiveResult != null) {
            // We already calculated result
            return;
        }
        this.baseline = baseline;
        this.lastEventTime = baseline.startTime;
        // Start timer in case if we have no events
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, windowSize);
        dataSource.register(listener);
    }
}
