package com.yandex.passport.internal.helper

internal class TurboAppHelper {

    companion object {

        fun toYandexTaUrl(turboAppIdentifier: String): String {
            return Regex("^https://").replaceFirst(turboAppIdentifier, "yandexta://")
        }
    }
}
