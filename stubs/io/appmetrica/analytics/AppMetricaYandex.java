/*
 * Stand-in for the analytics SDK's non-public facade (identifiers, startup parameters, statbox
 * events, ANR monitoring). The SDK is the maker's and is not available; only the members the app
 * calls. The identifiers are those made by AppMetrica.activate and kept in the app's shared
 * preferences; there are none before the first activation.
 */
package io.appmetrica.analytics;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class AppMetricaYandex {

    private AppMetricaYandex() {
    }

    public static String getUuid(Context context) {
        return AppMetrica.identifiers(context).getString(AppMetrica.KEY_UUID, null);
    }

    public static String getDeviceId(Context context) {
        return AppMetrica.identifiers(context).getString(AppMetrica.KEY_DEVICE_ID, null);
    }

    public static void requestStartupParams(Context context, IParamsCallback callback) {
        String uuid = getUuid(context);
        String deviceId = getDeviceId(context);
        if (uuid == null || deviceId == null) {
            callback.onRequestError(IParamsCallback.Reason.UNKNOWN,
                    new IParamsCallback.Result(uuid, deviceId, null, null, null));
            return;
        }
        callback.onReceive(new IParamsCallback.Result(uuid, deviceId, sha256(deviceId), null, null));
    }

    public static void reportStatboxEvent(String eventName, Map<String, Object> parameters) {
        AppMetrica.report("statbox event: " + eventName + " " + parameters);
    }

    public static void enableAnrMonitoring() {
        AppMetrica.report("anr monitoring enabled");
    }

    private static String sha256(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
