/*
 * Declares a contract for binding to a FragmentActivity, reading stored login credentials and
 * saving them, with retrieval failures carried in a Result and saving reported as a Boolean.
 */
package com.yandex.passport.internal.sloth.smartlock

import android.net.Uri
import androidx.fragment.app.FragmentActivity

interface SmartLockProvider {
    fun attach(activity: FragmentActivity)

    suspend fun retrieveCredentials(): Result<Credentials>

    suspend fun saveCredentials(credentials: Credentials): Boolean

    class SmartLockException(message: String) : Exception(message)

    data class Credentials(
        val username: String,
        val password: String?,
        val isFromDialog: Boolean,
        val profilePictureUri: Uri?
    )
}
