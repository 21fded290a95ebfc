/*
 * Describes one push registration request in two forms: an Intent for the registration service and
 * a use-case parameter. SubscriptionEnqueuePerformer uses createIntent on the job path and
 * getRegistrationType on the coroutine path. Each subclass keeps what both forms need: a Context
 * and, for account requests, the MasterAccount.
 */
package com.yandex.passport.internal.push

import android.content.Context
import android.content.Intent
import com.yandex.passport.internal.account.MasterAccount

internal sealed class PushIntentSource {
    abstract fun createIntent(): Intent

    /**
     * Only the coroutine path reads this. It runs the use case directly, so no Intent is built.
     */
    abstract fun getRegistrationType(): PassportPushRegistrationUseCase.Params

    class StartIntentSource(private val context: Context) : PushIntentSource() {
        override fun createIntent(): Intent {
            return PassportPushRegistrationService.startIntent(context)
        }

        override fun getRegistrationType(): PassportPushRegistrationUseCase.Params.Subscribe {
            return PassportPushRegistrationUseCase.Params.Subscribe
        }
    }

    class StopIntentSource(private val context: Context) : PushIntentSource() {
        override fun createIntent(): Intent {
            return PassportPushRegistrationService.stopIntent(context)
        }

        override fun getRegistrationType(): PassportPushRegistrationUseCase.Params.Resubscribe {
            return PassportPushRegistrationUseCase.Params.Resubscribe
        }
    }

    /**
     * The account is captured when the object is built and goes into both the intent and
     * SubscribeForAccount.
     */
    class AccountIntentSource(
        private val context: Context,
        private val masterAccount: MasterAccount
    ) : PushIntentSource() {
        override fun createIntent(): Intent {
            return PassportPushRegistrationService.accountIntent(context, masterAccount)
        }

        override fun getRegistrationType(): PassportPushRegistrationUseCase.Params.SubscribeForAccount {
            return PassportPushRegistrationUseCase.Params.SubscribeForAccount(masterAccount)
        }
    }
}
