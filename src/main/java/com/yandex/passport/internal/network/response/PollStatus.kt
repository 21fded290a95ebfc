/*
 * Describes a confirmation poll. A confirmed status carries a poll interval and expiry parsed from
 * strings, while an unconfirmed one carries zeros. The private constructor leaves the companion
 * factories as the only way to create it.
 */
package com.yandex.passport.internal.network.response

class PollStatus private constructor(
    private val confirmed: Boolean,
    val pollInterval: Int,
    val expiresIn: Int
) {
    fun isConfirmed(): Boolean = confirmed

    companion object {
        @JvmStatic
        fun fromStrings(pollInterval: String?, expiresIn: String?): PollStatus {
            return try {
                PollStatus(
                    true,
                    pollInterval?.toInt() ?: 0,
                    expiresIn?.toInt() ?: 0
                )
            } catch (e: Exception) {
                // Any parse failure, for example expiresIn "5s", resets both numbers to zero, not
                // just the bad one, and the status stays confirmed.
                PollStatus(true, 0, 0)
            }
        }

        @JvmStatic
        val unconfirmed: PollStatus get() = PollStatus(false, 0, 0)
    }
}
