/*
 * Stand-in for the analytics SDK's PulseConfig (the settings for the pulse metrics: histogram prefix,
 * channel, variations, MVI config). The SDK is the maker's and is not available; only the members the
 * app calls.
 */
package io.appmetrica.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PulseConfig {
    public final Context context;
    public final String histogramPrefix;
    public final int channelId;
    public final Map<String, String> variations;
    public final MviConfig mviConfig;

    private PulseConfig(Builder builder) {
        context = builder.context;
        histogramPrefix = builder.histogramPrefix;
        channelId = builder.channelId;
        variations = Collections.unmodifiableMap(new LinkedHashMap<>(builder.variations));
        mviConfig = builder.mviConfig;
    }

    public static Builder newBuilder(Context context, String histogramPrefix) {
        return new Builder(context, histogramPrefix);
    }

    @Override
    public String toString() {
        return "{prefix=" + histogramPrefix + ", channel=" + channelId + ", variations=" + variations
                + ", mvi=" + (mviConfig != null) + "}";
    }

    public static final class Builder {
        private final Context context;
        private final String histogramPrefix;
        private int channelId;
        private final Map<String, String> variations = new LinkedHashMap<>();
        private MviConfig mviConfig;

        private Builder(Context context, String histogramPrefix) {
            this.context = context;
            this.histogramPrefix = histogramPrefix;
        }

        public Builder withChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder addVariation(String trialName, String groupName) {
            variations.put(trialName, groupName);
            return this;
        }

        public Builder withMviConfig(MviConfig mviConfig) {
            this.mviConfig = mviConfig;
            return this;
        }

        public PulseConfig build() {
            return new PulseConfig(this);
        }
    }
}
