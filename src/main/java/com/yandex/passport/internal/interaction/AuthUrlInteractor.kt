/*
 * Builds an authentication URI for an account off the main thread and passes it to the callback;
 * failures are reported through the inherited errors LiveData. loadAuthUrl first assembles
 * AuthProperties from the uid, the return URL and the environment's locale-specific URL. It then
 * raises isLoading and runs buildAuthUri in a background task registered with addCanceller.
 */
package com.yandex.passport.internal.interaction

import android.net.Uri
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.AuthProperties
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.legacy.async.Task
import java.util.Locale

class AuthUrlInteractor(
    private val clientChooser: EnvironmentClientMap,
    private val personProfileHelper: PersonProfileHelper,
    errors: ErrorMapper,
    private val callback: (Uri) -> Unit
) : BaseInteraction() {

    /**
     * Kept as a property because the constructor parameter is only visible in initializers; inside
     * methods, errors names the inherited LiveData.
     */
    private val errorMapper = errors

    fun loadAuthUrl(uid: Uid, locale: Locale, returnUrl: Uri) {
        val properties = AuthProperties.AuthPropertiesBuilder()
            .setUid(uid)
            .setReturnUrl(returnUrl.toString())
            .setUrl(clientChooser.getUrls(uid.environment).forLocale(locale))
            .build()

        isLoading.postValue(true)
        val task = Task.runInBackground {
            try {
                val buildAuthUri = personProfileHelper.buildAuthUri(properties)
                // The callback runs on the background thread, not the main thread.
                callback(buildAuthUri)
            } catch (e: Exception) {
                reportError(e)
            } finally {
                // Clears the loading flag whether the URI was delivered or an error was mapped.
                isLoading.postValue(false)
            }
        }
        addCanceller(task)
    }

    private fun reportError(e: Exception) {
        errors.postValue(
            errorMapper.map(e)
        )
    }
}
