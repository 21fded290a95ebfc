/*
 * Stand-in for the analytics SDK's public entry point (activation, events, errors, user profiles).
 * The SDK is the maker's and is not available; only the members the app calls. Activation keeps the
 * config and makes the device identifiers once, kept in the app's shared preferences; every report
 * is written in order as one line to standard output. A report before activation is refused with
 * an IllegalStateException. A pulse config starts the pulse metrics; their upload url, which the
 * SDK would get from its own servers, is the system property "pulse.upload.url" (none if unset).
 */
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.yandex.pulse.ComponentParams;
import com.yandex.pulse.PulseService;

import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.appmetrica.analytics.profile.UserProfile;

import java.util.Map;
import java.util.UUID;

public final class AppMetrica {
    static final String KEY_UUID = "uuid";
    static final String KEY_DEVICE_ID = "device_id";

    private static final PluginExtension pluginExtension = new PluginExtension();
    private static AppMetricaYandexConfig activeConfig;

    private AppMetrica() {
    }

    public static synchronized void activate(Context context, AppMetricaYandexConfig config) {
        if (config.apiKey.trim().isEmpty()) {
            throw new IllegalArgumentException("API key must not be empty");
        }
        SharedPreferences identifiers = identifiers(context);
        SharedPreferences.Editor editor = identifiers.edit();
        if (!identifiers.contains(KEY_UUID)) {
            editor.putString(KEY_UUID, newIdentifier());
        }
        if (!identifiers.contains(KEY_DEVICE_ID)) {
            editor.putString(KEY_DEVICE_ID, newIdentifier());
        }
        editor.commit();
        activeConfig = config;
        System.out.println("analytics activated: " + config);
        if (config.pulseConfig != null) {
            PulseService.activate(context, componentParams(context, config), System.getProperty("pulse.upload.url"));
        }
    }

    public static void enableActivityAutoTracking(Application application) {
        report("activity auto tracking: " + application.getClass().getName());
    }

    public static void reportEvent(String eventName, Map<String, Object> parameters) {
        report("event: " + eventName + " " + parameters);
    }

    public static void reportError(String message, Throwable error) {
        report("error: " + message + " " + error);
    }

    public static void reportUserProfile(UserProfile profile) {
        report("user profile: " + profile);
    }

    public static PluginExtension getPluginExtension() {
        return pluginExtension;
    }

    static SharedPreferences identifiers(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("analytics_identifiers", Context.MODE_PRIVATE);
    }

    static synchronized void report(String line) {
        if (activeConfig == null) {
            throw new IllegalStateException("Analytics is not activated, call activate first");
        }
        System.out.println("analytics " + line);
    }

    private static ComponentParams componentParams(Context context, AppMetricaYandexConfig config) {
        ComponentParams.Builder builder = ComponentParams.builder()
                .setHistogramPrefix(config.pulseConfig.histogramPrefix)
                .setChannel(config.pulseConfig.channelId)
                .setPackageName(context)
                .setVersionString(config.appVersion)
                .setMetricaApiKey(config.apiKey)
                .setMetricaDeviceId(identifiers(context).getString(KEY_DEVICE_ID, null));
        for (Map.Entry<String, String> variation : config.pulseConfig.variations.entrySet()) {
            builder.addVariation(variation.getKey(), variation.getValue());
        }
        return builder.build();
    }

    private static String newIdentifier() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static final class PluginExtension {

        private PluginExtension() {
        }

        public void reportError(PluginErrorDetails error, String message) {
            report("plugin error: " + message + " " + error);
        }

        public void reportError(String groupId, String message, PluginErrorDetails error) {
            report("plugin error: group=" + groupId + " " + message + " " + error);
        }
    }
}
