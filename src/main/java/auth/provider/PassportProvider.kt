/*
 * Wraps the Passport SDK API for the plugin. The intent builders and result readers run
 * synchronously on the caller's thread. dropToken, getAuthUrl and getToken switch to
 * Dispatchers.IO and turn SDK exceptions into report objects or silence instead of throwing.
 */
package auth.provider

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.ClientProperties
import com.yandex.passport.api.Credentials
import com.yandex.passport.api.PassportProperties
import com.yandex.passport.api.PhoneLoginProperties
import com.yandex.passport.api.Uid
import com.yandex.passport.api.exception.AccountNotAuthorizedException
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import passport.bridge.ErrorType
import passport.bridge.ResultKind
import passport.bridge.UrlTypeReport
import passport.bridge.ValueTypeReport
import sdk.PassportApiProvider

class PassportProvider(
    private val context: Context,
) {
    /**
     * A getter rather than a stored field, so every use calls PassportApiProvider.getApi again.
     */
    private val api get() = PassportApiProvider.getApi(context)

    /**
     * Catches go from specific to general, since the final Exception branch would otherwise take
     * every case; the url is null in every failure report.
     */
    private fun fetchAuthUrl(clientProperties: ClientProperties): UrlTypeReport {
        try {
            val url = api.g(clientProperties)
            return UrlTypeReport(url, ResultKind.Success)
        } catch (e: AccountNotFoundException) {
            return UrlTypeReport(null, ResultKind.AccountNotFoundError)
        } catch (e: AccountNotAuthorizedException) {
            return UrlTypeReport(null, ResultKind.AccountNotAuthorizedError)
        } catch (e: PassportIOException) {
            return UrlTypeReport(null, ResultKind.NetworkError)
        } catch (e: Exception) {
            return UrlTypeReport(null, ResultKind.AnotherError)
        }
    }

    private fun fetchToken(
        uid: Uid,
        credentials: Credentials?,
    ): ValueTypeReport {
        try {
            // The branch depends on whether credentials were given, and both results are read
            // through value; only PassportIOException is reported as a network error.
            val valueProvider = if (credentials != null) api.e(uid, credentials) else api.h(uid)
            return ValueTypeReport(valueProvider.value, ErrorType.Success)
        } catch (e: PassportIOException) {
            return ValueTypeReport(null, ErrorType.NetworkError)
        } catch (e: Exception) {
            return ValueTypeReport(null, ErrorType.AnotherError)
        }
    }

    fun createLoginIntent(
        context: Context,
        properties: PassportProperties,
    ): Intent = api.b(context, properties)

    fun createBindPhoneIntent(
        context: Context,
        phoneLoginProperties: PhoneLoginProperties,
    ): Intent = api.a(context, phoneLoginProperties)

    /**
     * Reads the login result from the intent extras; any exception here propagates to the catch in
     * onLoginResult.
     */
    fun getUid(data: Intent): Uid = LoginResult.fromBundle(data.extras).uid

    fun getPhoneNumber(data: Intent): String? = data.getStringExtra("phone-number")

    /**
     * Any exception is discarded, so callers see completion but never a failure.
     */
    suspend fun dropToken(token: String): Unit =
        withContext(Dispatchers.IO) {
            try {
                api.f(token)
            } catch (e: Exception) {
                /* do nothing */
            }
        }

    suspend fun getAuthUrl(properties: ClientProperties) =
        withContext(Dispatchers.IO) {
            fetchAuthUrl(properties)
        }

    suspend fun getToken(
        uid: Uid,
        credentials: Credentials?,
    ): ValueTypeReport =
        withContext(Dispatchers.IO) {
            fetchToken(uid, credentials)
        }

    /**
     * The stored context is the one given to create, and starting an activity from a non-activity
     * context requires FLAG_ACTIVITY_NEW_TASK.
     */
    fun openExperimentsScreen() {
        context.startActivity(
            Intent(
                context,
                ExperimentsInternalTestActivity::class.java,
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
