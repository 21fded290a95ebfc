/*
 * Flattens an identifier callback result into a string map under fixed keys, and any of the values
 * may be null.
 */
package app.perf

import io.appmetrica.analytics.IParamsCallback

fun IParamsCallback.Result.toParamsMap(): Map<String, String?> {
  return mapOf(
      "yandex_mobile_metrica_uuid" to uuid,
      "yandex_mobile_metrica_device_id" to deviceId,
      "appmetrica_device_id_hash" to deviceIdHash,
      "yandex_mobile_metrica_report_ad_url" to reportUrl,
      "yandex_mobile_metrica_get_ad_url" to getUrl,
  )
}
