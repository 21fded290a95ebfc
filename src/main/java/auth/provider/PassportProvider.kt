package auth.provider

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.exception.a_2
import com.yandex.passport.api.exception.b_2
import com.yandex.passport.api.exception.n_2
import com.yandex.passport.api.f0_2
import com.yandex.passport.api.i_2
import com.yandex.passport.api.t_2
import com.yandex.passport.api.u0_2
import com.yandex.passport.api.v_2
import com.yandex.passport.api.w_2
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import passport.bridge.ErrorType
import passport.bridge.ResultKind
import passport.bridge.UrlTypeReport
import passport.bridge.ValueTypeReport
import sdk.PassportApiProvider

/**
 * SDK calls run on Dispatchers.IO, and their exceptions are mapped to report codes instead of
 * propagating.
 */
class PassportProvider(
    private val context: Context,
) {
    /**
     * This is a getter, so the api is looked up again on every access rather than cached here.
     */
    private val api get() = PassportApiProvider.getApi(context)

    private fun fetchAuthUrl(clientProperties: t_2): UrlTypeReport {
        try {
            val url = api.g(clientProperties)
            return UrlTypeReport(url, ResultKind.Success)
        } catch (e: b_2) {
            return UrlTypeReport(null, ResultKind.AccountNotFoundError)
        } catch (e: a_2) {
            return UrlTypeReport(null, ResultKind.AccountNotAuthorizedError)
        } catch (e: n_2) {
            return UrlTypeReport(null, ResultKind.NetworkError)
        } catch (e: Exception) {
            return UrlTypeReport(null, ResultKind.AnotherError)
        }
    }

    private fun fetchToken(
        uid: u0_2,
        credentials: w_2?,
    ): ValueTypeReport {
        try {
            // Passing credentials selects a different SDK call; without them only the uid is used.
            val valueProvider = if (credentials != null) api.e(uid, credentials) else api.h(uid)
            return ValueTypeReport(valueProvider.value, ErrorType.Success)
        } catch (e: n_2) {
            return ValueTypeReport(null, ErrorType.NetworkError)
        } catch (e: Exception) {
            return ValueTypeReport(null, ErrorType.AnotherError)
        }
    }

    fun createLoginIntent(
        context: Context,
        properties: f0_2,
    ): Intent = api.b(context, properties)

    fun createBindPhoneIntent(
        context: Context,
        phoneLoginProperties: v_2,
    ): Intent = api.a(context, phoneLoginProperties)

    fun getUid(data: Intent): u0_2 = i_2.d(data).u()

    /**
     * Returns null when the result intent has no phone-number extra.
     */
    fun getPhoneNumber(data: Intent): String? = data.getStringExtra("phone-number")

    suspend fun dropToken(token: String): Unit =
        withContext(Dispatchers.IO) {
            try {
                // Failures are ignored, so callers cannot tell a failed drop from a successful
                // one.
                api.f(token)
            } catch (e: Exception) {
                /* do nothing */
            }
        }

    suspend fun getAuthUrl(properties: t_2) =
        withContext(Dispatchers.IO) {
            fetchAuthUrl(properties)
        }

    suspend fun getToken(
        uid: u0_2,
        credentials: w_2?,
    ): ValueTypeReport =
        withContext(Dispatchers.IO) {
            fetchToken(uid, credentials)
        }

    fun openExperimentsScreen() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context is the application context passed
        // to create, not an activity.
        context.startActivity(
            Intent(
                context,
                ExperimentsInternalTestActivity::class.java,
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
