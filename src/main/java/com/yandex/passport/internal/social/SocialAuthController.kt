/*
 * Defines a callback-driven contract for requesting, finishing retrieval of and deleting social
 * login credentials tied to a FragmentActivity, with results, errors and loading state delivered
 * through SocialAuthListener.
 */
package com.yandex.passport.internal.social

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

interface SocialAuthController {
    fun requestCredentials(activity: FragmentActivity, listener: SocialAuthListener)
    fun onResolutionResult(activity: FragmentActivity, requestCode: Int, listener: SocialAuthListener)
    fun reportError(message: String)
    fun onActivityResult(listener: SocialAuthListener, requestCode: Int, resultCode: Int, data: Intent?)
    fun onRetrieveFinished(activity: FragmentActivity, listener: SocialAuthListener, credentials: SocialCredentials)
    fun deleteCredentials(activity: FragmentActivity, listener: SocialAuthListener)

    interface SocialAuthListener {
        fun onSuccess(credentials: SocialCredentials, logout: Boolean)
        fun onError(error: String)
        fun onFinished(loading: Boolean)
    }

    class SocialCredentials(
        val username: String,
        val password: String?,
        profilePictureUri: Uri?
    ) {
        /**
         * The Uri is kept only as its string form, so a null Uri gives a null string here.
         */
        val profilePictureUri = profilePictureUri?.toString()
    }
}
