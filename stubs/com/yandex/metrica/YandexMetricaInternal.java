/*
 * Stand-in for the metrics SDK's internal facade (the maker's SDK, not available): only the members
 * the app calls. The startup identifiers are the ones the analytics SDK stand-in made and keeps.
 */
package com.yandex.metrica;

import android.content.Context;

import io.appmetrica.analytics.AppMetricaYandex;

import java.util.HashMap;
import java.util.Map;

public final class YandexMetricaInternal {

    private YandexMetricaInternal() {
    }

    public static void requestStartupIdentifiers(Context context, IIdentifierCallback callback) {
        String deviceId = AppMetricaYandex.getDeviceId(context);
        String uuid = AppMetricaYandex.getUuid(context);
        if (deviceId == null && uuid == null) {
            callback.onRequestError(IIdentifierCallback.Reason.UNKNOWN);
            return;
        }
        Map<String, String> result = new HashMap<>();
        result.put("yandex_mobile_metrica_device_id", deviceId);
        result.put("yandex_mobile_metrica_uuid", uuid);
        callback.onReceive(result);
    }
}
