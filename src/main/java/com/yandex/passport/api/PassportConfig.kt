/*
 * Gives read access to the library's settings: logger, HTTP client builder, token fetcher, OTP
 * reader, credentials for each environment, callback, and client identity values. The nested
 * builder is itself a PassportConfig, so its values can be read before build.
 */
package com.yandex.passport.api

import com.yandex.passport.api.limited.LimitedTokenFetcher
import java.util.Locale

interface PassportConfig {

    fun logger(): Logger

    fun actionLabels(): ActionLabels

    fun apiClient(): okhttp3.OkHttpClient.Builder

    fun limitedTokenFetcher(): LimitedTokenFetcher

    fun otpReader(): OtpReader

    /**
     * Both credential maps are keyed by Environment, and how the fallback map is used is up to the
     * implementations.
     */
    fun environmentCredentials(): Map<Environment, Credentials>
    fun fallbackCredentials(): Map<Environment, Credentials>

    fun callback(): PassportCallback

    fun baseUrl(): String

    fun properties(): PassportProperties

    fun getUserAgent(): String

    fun getSessionId(): String

    fun getLocale(): Locale

    fun getTag(): String?

    fun getBackend(): String?

    fun getDebug(): Boolean?

    fun getDeviceId(): String

    fun getAppName(): String

    fun getAppVersion(): String

    fun getApplicationId(): String?

    interface PassportConfigBuilder : PassportConfig {

        // This returns the builder so that credentials for several environments can be chained.
        fun withCredentials(environment: Environment, credentials: Credentials): PassportConfigBuilder

        fun build(): PassportConfig
    }
}
