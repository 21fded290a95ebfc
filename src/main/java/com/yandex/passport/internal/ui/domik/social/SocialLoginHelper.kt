/*
 * Answers, from login properties, feature flags and the master account, whether a social or lite
 * login path applies, and reads the back stack size of a BaseBackStackActivity; it holds no state.
 */
package com.yandex.passport.internal.ui.domik.social

import android.app.Activity
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.BaseBackStackActivity

object SocialLoginHelper {
    fun isSocialOrLiteAllowed(
        loginProperties: LoginProperties, flagRepository: CompositeFlagResolver,
        masterAccount: MasterAccount
    ): Boolean {
        return isSocialAllowed(loginProperties, flagRepository, masterAccount) ||
                isLiteFilterAllowed(loginProperties, masterAccount)
    }

    /**
     * True only when the account type code is 5 and the filter does not report that it contains
     * only LITE.
     */
    fun isLiteFilterAllowed(loginProperties: LoginProperties, masterAccount: MasterAccount): Boolean {
        val isLiteAllowed = !loginProperties.filter.containsOnly(AccountType.LITE)
        val isLite = masterAccount.accountType == 5
        return isLite && isLiteAllowed
    }

    fun isSocialAllowed(
        loginProperties: LoginProperties,
        flagRepository: CompositeFlagResolver,
        masterAccount: MasterAccount
    ): Boolean {
        val isSocial = masterAccount.accountType == 6
        val isSocialFilterAllowed = !loginProperties.filter.containsOnly(AccountType.SOCIAL)
        val isSocialAllowedFlagOn =
            flagRepository.resolve(FeatureFlags.socialFlag)
        val loginPropertyConfig = loginProperties.loginPropertyConfig
        // A null config counts as not enabled; if the config is enabled or liteFlag is on, the
        // result is false whatever the account type or socialFlag.
        if (loginPropertyConfig?.isEnabled != true && !flagRepository.resolve(FeatureFlags.liteFlag)) {
            // Example: type 6, filter only SOCIAL, socialFlag on gives true; with socialFlag off
            // it gives false.
            return isSocial && (isSocialFilterAllowed || isSocialAllowedFlagOn)
        }
        return false
    }

    fun isSocialRegistrationEnabled(loginProperties: LoginProperties): Boolean {
        return loginProperties.socialRegistrationProperties.isEnabled
    }

    fun getBackStackSize(activity: Activity): Int {
        // The cast throws ClassCastException for any activity that is not a BaseBackStackActivity.
        return (activity as BaseBackStackActivity).fragmentBackStack.size()
    }

}
