/*
 * Counts app resumes and pauses in the connection record of the persisted state, then moves those
 * counts into the two-bucket linear histogram "AppResumeStatus". countResume and countPause each
 * add one to a stored field (networkType for resumes, networkSubtype for pauses) and save the
 * state at once. flushCounters adds the counts as samples, resets them to zero and saves only if
 * something changed. skipNextResumeSet makes the next countResume do nothing.
 */
package com.yandex.pulse.metrics;

import app.histogram.Histogram;
import app.histogram.Histograms;

class AppResumeTracker {
    private Histogram resumeStatus;
    private final MetricsState state;
    /**
     * One-shot flag: only the first countResume after it is set is skipped, and that call clears
     * it.
     */
    private boolean skipNextResume;

    AppResumeTracker(MetricsState state) {
        this.state = state;
    }

    private Histogram getResumeStatus() {
        if (resumeStatus == null) {
            resumeStatus = Histograms.getLinearHistogram("AppResumeStatus", 2);
        }
        return resumeStatus;
    }

    /**
     * Creates the connection record on first use, so the counters below never see a null record.
     */
    private ConnectionInfo getAppStats() {
        if (state.getState().connectionInfo == null) {
            state.getState().connectionInfo = new ConnectionInfo();
        }
        return state.getState().connectionInfo;
    }

    void countResume() {
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        getAppStats().networkType = intValueOrZero(getAppStats().networkType) + 1;
        state.save();
    }

    void countPause() {
        getAppStats().networkSubtype = intValueOrZero(getAppStats().networkSubtype) + 1;
        state.save();
    }

    void flushCounters() {
        boolean changed = false;

        int resumes = intValueOrZero(getAppStats().networkType);
        // A zero count adds no samples. For example, 3 stored resumes become three samples in
        // bucket 0 and the field resets to 0.
        if (resumes != 0) {
            getResumeStatus().addSamples(0, resumes);
            getAppStats().networkType = 0;
            changed = true;
        }

        int pauses = intValueOrZero(getAppStats().networkSubtype);
        if (pauses != 0) {
            getResumeStatus().addSamples(1, pauses);
            getAppStats().networkSubtype = 0;
            changed = true;
        }

        if (changed) {
            state.save();
        }
    }

    private static int intValueOrZero(Integer value) {
        return value != null ? value : 0;
    }

    void skipNextResumeSet() {
        skipNextResume = true;
    }
}
