package com.yandex.pulse.metrics;

class NetworkStateTracker {
    private int lastType;
    private boolean initialized;
    private boolean networkChanged;
    private final NetworkChangeDetector detector;

    NetworkStateTracker(NetworkChangeDetector detector) {
        this.detector = detector;
        lastType = detector.getConnectionType();
        // Type 0 counts as unknown. The tracker becomes initialized only after a nonzero detector
        // type or any change event.
        if (lastType != 0) {
            initialized = true;
        }
    }

    /**
     * Records a connection change. Type 6 is not stored; a switch between
     * two different types after initialization marks the network as changed.
     *
     * @param type of a recent connection change
     */
    void onConnectionChanged(int type) {
        if (type == 6) {
            initialized = true;
            return;
        }
        // No change is flagged for the first event, or when leaving type 6, which only the
        // detector can set as lastType.
        if (type != lastType && lastType != 6 && initialized) {
            networkChanged = true;
        }
        initialized = true;
        lastType = type;
    }

    void populate(NetworkStats stats) {
        if (null == stats.transition) {
            stats.transition = new NetworkStats.Transition();
        }

        stats.transition.networkChanged = networkChanged;
        stats.transition.connectionType = mapConnectionType();

        // After reporting, the baseline resets from the detector and the flag clears, so each call
        // reports only changes since the previous one.
        lastType = detector.getConnectionType();
        if (lastType != 0) {
            initialized = true;
        }

        this.networkChanged = false;
    }

    // Detector types 6 and 7 are swapped in the report; unlisted types become 0.
    private int mapConnectionType() {
        switch (lastType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 7;
            case 7:
                return 6;
            default:
                return 0;
        }
    }
}
