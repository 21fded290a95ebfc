/*
 * Immutable settings bundle assembled through a nested Builder: callers set fields fluently, then
 * build checks that the histogram prefix and package name are present and passes everything to the
 * private constructor. The constructor normalises the prefix so that it ends with a dot and
 * exposes the variations as a read-only map. Other values are stored as given and may be null,
 * with channel defaulting to 0.
 */
package com.yandex.pulse;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

import androidx.collection.ArrayMap;

public class ComponentParams {
    public final String histogramPrefix;
    public final int channel;
    public final String packageName;
    public final String versionString;
    public final String metricaApiKey;
    public final String metricaDeviceId;
    public final Map<String, String> variations;
    public final ProcessCpuMonitoringParams processCpuMonitoringParams;

    /**
     * Appends a dot unless the prefix is empty or already ends with one: "metrics" becomes
     * "metrics.", and "metrics." stays unchanged. A null prefix would throw here, which build
     * rules out beforehand.
     */
    private static String sanitizePrefix(String prefix) {
        return prefix.isEmpty() ?
                prefix : (prefix.endsWith(".") ? prefix : prefix + '.');
    }

    private ComponentParams(String histogramPrefix,
                            int channel,
                            String packageName,
                            String versionString,
                            String metricaApiKey,
                            String metricaDeviceId,
                            Map<String, String> variations,
                            ProcessCpuMonitoringParams processCpuMonitoringParams) {
        this.histogramPrefix = sanitizePrefix(histogramPrefix);
        this.channel = channel;
        this.packageName = packageName;
        this.versionString = versionString;
        this.metricaApiKey = metricaApiKey;
        this.metricaDeviceId = metricaDeviceId;
        // The map is a read-only view over the builder's ArrayMap, not a copy, so variations added
        // later to the same builder still show up in this instance.
        this.variations = Collections.unmodifiableMap(variations);
        this.processCpuMonitoringParams = processCpuMonitoringParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String mHistogramPrefix;
        private int mChannel = 0;
        private String mPackageName;
        private String mVersionString;
        private String mMetricaApiKey;
        private String mMetricaDeviceId;
        private final ArrayMap<String, String> mVariations = new ArrayMap<>();
        private ProcessCpuMonitoringParams mProcessCpuMonitoringParams;

        /**
         * Only the histogram prefix and package name are mandatory; a missing one throws
         * IllegalStateException, while every other field may remain unset.
         */
        public ComponentParams build() {
            if (mHistogramPrefix == null) {
                throw new IllegalStateException("Histogram prefix must be set.");
            }
            if (mPackageName == null) {
                throw new IllegalStateException("Package name must be set.");
            }
            return new ComponentParams(
                    mHistogramPrefix,
                    mChannel,
                    mPackageName,
                    mVersionString,
                    mMetricaApiKey,
                    mMetricaDeviceId,
                    mVariations,
                    mProcessCpuMonitoringParams);
        }

        public Builder setPackageName(Context context) {
            // The package name is read from the Context at this moment, not when build runs.
            mPackageName = context.getPackageName();
            return this;
        }

        public Builder setPackageName(String packageName) {
            mPackageName = packageName;
            return this;
        }

        public Builder addVariation(String trialName, String groupName) {
            // Keyed by trial name, so a second call with the same trial replaces the earlier
            // group.
            mVariations.put(trialName, groupName);
            return this;
        }

        public Builder setChannel(int chromeBuildInfoChannel) {
            mChannel = chromeBuildInfoChannel;
            return this;
        }

        public Builder setHistogramPrefix(String histogramPrefix) {
            mHistogramPrefix = histogramPrefix;
            return this;
        }

        public Builder setMetricaApiKey(String metricaApiKey) {
            mMetricaApiKey = metricaApiKey;
            return this;
        }

        public Builder setMetricaDeviceId(String metricaDeviceId) {
            mMetricaDeviceId = metricaDeviceId;
            return this;
        }

        public Builder setProcessCpuMonitoringParams(ProcessCpuMonitoringParams params) {
            mProcessCpuMonitoringParams = params;
            return this;
        }

        public Builder setVersionString(String versionString) {
            mVersionString = versionString;
            return this;
        }
    }
}
