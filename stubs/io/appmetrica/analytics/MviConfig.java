/*
 * Stand-in for the analytics SDK's MviConfig (pulse MVI settings built from a start timestamp). The
 * SDK is the maker's and is not available; only the members the app calls.
 */
package io.appmetrica.analytics;

public final class MviConfig {
    public final MviTimestamp timestamp;

    private MviConfig(MviTimestamp timestamp) {
        this.timestamp = timestamp;
    }

    public static final class Builder {
        private final MviTimestamp timestamp;

        public Builder(MviTimestamp timestamp) {
            this.timestamp = timestamp;
        }

        public MviConfig build() {
            return new MviConfig(timestamp);
        }
    }
}
