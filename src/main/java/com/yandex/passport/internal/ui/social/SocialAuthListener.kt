package com.yandex.passport.internal.ui.social

import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount

/**
 * The interface to communicate between [SocialAuthFragment] and its Activity.
 */
interface SocialAuthListener {
    /**
     * Start social authorization process.
     *
     * @param masterAccount      User's information to reAuth
     * @param socialConfiguration social network type
     * @param disableNative      try to disable native social apps
     */
    fun startSocialAuth(
        addNew: Boolean, socialConfiguration: SocialConfiguration,
        disableNative: Boolean, masterAccount: MasterAccount?
    )

    /**
     * Called after user was logged in. An implementation should proceed with authorized user.
     *
     * @param masterAccount User's information
     */
    fun onAuthorized(masterAccount: MasterAccount)
}
