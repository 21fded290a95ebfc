/*
 * Models every outcome a bouncer flow can report as a closed set: stateless singletons for idle,
 * loading and cancelled, plus value cases for a URL to open, a thrown exception, a tagged error
 * and a successful login. Because the interface is sealed, a `when` over a result can cover every
 * case without an else branch. Each value case compares and hashes by its fields, so a state
 * object holding a result is equal to another only when their results are equal.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.ScenarioType
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.PaymentAuthResponse
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import java.util.EnumSet

internal sealed interface BouncerResult {

    object IdleResult : BouncerResult

    object LoadingResult : BouncerResult

    object CancelledResult : BouncerResult

    /**
     * A plain class rather than a data class, so it has no copy or component functions, but its
     * hand-written equals, hashCode and toString give it the same value semantics over url and
     * purpose.
     */
    class OpenUrl(
        val url: CommonUrl,
        val purpose: String
    ) : BouncerResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // OpenUrl is final, so this check admits only OpenUrl instances.
            if (other !is OpenUrl) return false
            if (url != other.url) return false
            if (purpose != other.purpose) return false
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // Combines the two field hashes in declaration order; for example, hashes 1 and 2 give
            // 31 * 1 + 2 = 33.
            result = 31 * result + purpose.hashCode()
            return result
        }

        override fun toString(): String {
            return "OpenUrl(url=$url, purpose=$purpose)"
        }
    }

    /**
     * Equality comes from the generated data-class equals on throwable; Throwable keeps identity
     * equality, so two results match only when they wrap the same exception instance.
     */
    data class ExceptionResult(val throwable: Throwable) : BouncerResult {
        override fun toString(): String {
            return "Exception(throwable=$throwable)"
        }
    }

    data class Error(val tag: String, val description: String) : BouncerResult

    /**
     * Each instance built without skipFinishRegistrationActivities gets its own new empty EnumSet,
     * so sets are never shared between instances.
     */
    data class Success(
        val masterAccount: MasterAccount,
        val clientToken: ClientToken?,
        val loginAction: ScenarioType,
        val paymentAuthArguments: PaymentAuthResponse? = null,
        val additionalActionResponse: AdditionalActionResponse? = null,
        val phoneNumber: String? = null,
        val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities> =
            EnumSet.noneOf(FinishRegistrationActivities::class.java)
    ) : BouncerResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact same runtime class before the cast below.
            if (other == null || this::class.java != other::class.java) return false

            other as Success

            if (masterAccount != other.masterAccount) return false
            if (clientToken != other.clientToken) return false
            if (loginAction != other.loginAction) return false
            if (paymentAuthArguments != other.paymentAuthArguments) return false
            if (additionalActionResponse != other.additionalActionResponse) return false
            if (phoneNumber != other.phoneNumber) return false
            // EnumSet equality compares contents, so two different sets with the same flags are
            // equal.
            if (skipFinishRegistrationActivities != other.skipFinishRegistrationActivities) return false

            return true
        }

        override fun hashCode(): Int {
            var result = masterAccount.hashCode()
            // A null optional field contributes 0, which matches equals treating two nulls as
            // equal.
            result = 31 * result + (clientToken?.hashCode() ?: 0)
            result = 31 * result + loginAction.hashCode()
            result = 31 * result + (paymentAuthArguments?.hashCode() ?: 0)
            result = 31 * result + (additionalActionResponse?.hashCode() ?: 0)
            result = 31 * result + (phoneNumber?.hashCode() ?: 0)
            result = 31 * result + skipFinishRegistrationActivities.hashCode()
            return result
        }

        override fun toString(): String {
            return "Success(" +
                "masterAccount=$masterAccount, " +
                "clientToken=$clientToken, " +
                "loginAction=$loginAction, " +
                "paymentAuthArguments=$paymentAuthArguments, " +
                "additionalActionResponse=$additionalActionResponse, " +
                "phoneNumber=$phoneNumber, " +
                "skipFinishRegistrationActivities=$skipFinishRegistrationActivities" +
                ")"
        }
    }
}
