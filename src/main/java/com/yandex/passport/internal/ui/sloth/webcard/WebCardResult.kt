/*
 * Defines the outcomes a web card screen can report, and turns an activity result code plus
 * optional intent extras back into one of them. The companion's parse picks a branch by result
 * code and hands off to one extension parser per variant, each reading fixed extras keys. Those
 * codes and keys must match what toActivityResult and the bundle writers in the mappers produce,
 * so that a result survives the round trip through an Activity result.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import android.content.Intent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid

internal sealed interface WebCardResult {
    object Success : WebCardResult

    object Cancelled : WebCardResult

    @ConsistentCopyVisibility
    data class FailedWithException internal constructor(
        val throwable: Throwable
    ) : WebCardResult

    @ConsistentCopyVisibility
    data class Relogin internal constructor(
        val selectedUid: Uid
    ) : WebCardResult {
        /**
         * Prints only the uid's raw value, not the whole Uid with its environment.
         */
        override fun toString(): String {
            return "Relogin(${selectedUid.value})"
        }
    }

    @ConsistentCopyVisibility
    data class OpenUrl internal constructor(
        val url: String
    ) : WebCardResult {
        /**
         * Prints a fixed placeholder, so the URL never appears in the string form of this result.
         */
        override fun toString(): String {
            return "OpenUrl(url=hidden)"
        }
    }

    @ConsistentCopyVisibility
    data class OpenUrlWithPurpose constructor(
        val url: String,
        val purpose: String
    ) : WebCardResult {
        /**
         * The purpose is printed but the URL is replaced by a placeholder, as in OpenUrl.
         */
        override fun toString(): String {
            return "OpenUrl(url=hidden, purpose=$purpose)"
        }
    }

    internal companion object {
        // Both RESULT_OK and RESULT_CANCELED are treated as success.
        fun parse(resultCode: Int, data: Intent?): WebCardResult {
            // Codes are matched exactly, and the custom values are the ones toActivityResult
            // writes: a Relogin sent with 392 comes back here through parseRelogin. Any other code
            // becomes a FailedWithException instead of throwing.
            return when (resultCode) {
                Activity.RESULT_OK, Activity.RESULT_CANCELED -> WebCardResult.Success
                666 -> WebCardResult.Cancelled
                43 -> data.parseOpenUrl()
                42 -> data.parseOpenUrlWithPurpose()
                13 -> data.parseFailure()
                392 -> data.parseRelogin()
                else -> FailedWithException(IllegalStateException("Unknown resultCode=$resultCode"))
            }
        }

        private fun Intent?.parseOpenUrl(): WebCardResult {
            // A null intent or null extras throws IllegalStateException here. A bundle without the
            // URL key is returned as FailedWithException, and a key that is present with a null
            // value throws.
            val extras = this?.extras ?: error("Internal error: Bundle is empty")

            if (!extras.containsKey("passport-result-url")) {
                return FailedWithException(IllegalStateException("Internal error: Required response data is missing: URL"))
            }

            return OpenUrl(
                url = extras.getString("passport-result-url")
                    ?: error("can't get required string passport-result-url")
            )
        }

        private fun Intent?.parseOpenUrlWithPurpose(): WebCardResult {
            val bundle = this?.extras
            // Checks run in order and only the first gap is reported, so a bundle missing both
            // keys gives a message ending in "Url".
            val errorField = when {
                bundle == null -> "Bundle is empty"
                !bundle.containsKey("passport-result-url") -> "Url"
                !bundle.containsKey("passport-result-purpose") -> "Purpose"
                else -> null
            }

            if (errorField != null) {
                return FailedWithException(IllegalStateException("Internal error: Required response data is missing: $errorField"))
            }

            val extras = bundle ?: error("Internal error")

            return OpenUrlWithPurpose(
                url = extras.getString("passport-result-url")
                    ?: error("can't get required string passport-result-url"),
                purpose = extras.getString("passport-result-purpose")
                    ?: error("can't get required string passport-result-purpose")
            )
        }

        private fun Intent?.parseRelogin(): WebCardResult {
            val extras = this?.extras ?: return FailedWithException(IllegalStateException("Bundle is empty"))

            // Environment is checked before uid, so only the first missing key is named.
            val requiredField = when {
                !extras.containsKey("passport-result-environment") -> "Environment"
                !extras.containsKey("passport-result-uid") -> "Uid"
                else -> null
            }

            if (requiredField != null) {
                return FailedWithException(IllegalStateException("Internal error: Required response data is missing: $requiredField"))
            }

            // The int goes back through Environment.from and the long becomes the uid value. This
            // mirrors reloginToBundle, which writes accountEnvironment.integer and normalizedValue
            // under the same keys.
            return Relogin(
                selectedUid = Uid(
                    Environment.from(extras.getInt("passport-result-environment")),
                    extras.getLong("passport-result-uid")
                )
            )
        }

        /**
         * Reads the exception that failureToBundle stores. A null intent, an absent key or a value
         * that is not a Throwable all fall back to an IllegalArgumentException, so the result
         * always carries a throwable.
         */
        private fun Intent?.parseFailure(): WebCardResult {
            return FailedWithException(
                throwable = this?.extras?.getSerializable("exception") as? Throwable
                    ?: IllegalArgumentException("Throwable is missing in data")
            )
        }
    }
}
