/*
 * Stand-in for the analytics SDK's internal activation config (api key, app version, build number,
 * pulse config, logs). The SDK is the maker's and is not available; only the members the app calls.
 */
package io.appmetrica.analytics;

public final class AppMetricaYandexConfig {
    public final String apiKey;
    public final String appVersion;
    public final Integer appBuildNumber;
    public final PulseConfig pulseConfig;
    public final boolean logs;

    private AppMetricaYandexConfig(Builder builder) {
        apiKey = builder.apiKey;
        appVersion = builder.appVersion;
        appBuildNumber = builder.appBuildNumber;
        pulseConfig = builder.pulseConfig;
        logs = builder.logs;
    }

    public static Builder newInternalConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    @Override
    public String toString() {
        return "apiKey=" + apiKey + ", appVersion=" + appVersion + ", buildNumber=" + appBuildNumber
                + ", pulse=" + pulseConfig + ", logs=" + logs;
    }

    public static final class Builder {
        private final String apiKey;
        private String appVersion;
        private Integer appBuildNumber;
        private PulseConfig pulseConfig;
        private boolean logs;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder withAppBuildNumber(int appBuildNumber) {
            this.appBuildNumber = appBuildNumber;
            return this;
        }

        public Builder withPulseConfig(PulseConfig pulseConfig) {
            this.pulseConfig = pulseConfig;
            return this;
        }

        public Builder withLogs() {
            logs = true;
            return this;
        }

        public AppMetricaYandexConfig build() {
            return new AppMetricaYandexConfig(this);
        }
    }
}
