/*
 * An AuthSdkAction that, when attached to the presenter, fetches the permission scopes the caller
 * requests for one account and decides the next action. It first resolves a suggested language for
 * the account's environment. It then calls fetchAuthScopes with the account token and the caller
 * details from the presenter's properties. Success yields ProceedWithResponseAction, and failures
 * are either reported as an error action or passed to the presenter's handleException. Only the
 * account is parceled, so a recreated action repeats the fetch.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.report.reporters.ReportAction
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase
import java.io.IOException
import org.json.JSONException

internal class RequestPermissionsAction(private val masterAccount: MasterAccount) : AuthSdkAction() {
    override val account: MasterAccount
        get() = masterAccount

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(masterAccount, flags)
    }

    /**
     * Returns the next action, or null when one of the IOException, JSONException or
     * ApiErrorException branches hands the failure to the presenter.
     */
    override fun attachPresenter(presenter: AuthSdkPresenter): AuthSdkAction? {
        try {
            val suggestedLanguage = JavaUseCaseExecutor.executeUseCase(
                presenter.suggestedLanguageUseCase,
                SuggestedLanguageUseCase.SuggestedLanguageParams(masterAccount.uid.environment, null)
            )
            val permissions = presenter.backend.fetchAuthScopes(
                masterAccount.token,
                presenter.properties.clientId,
                presenter.properties.scopes,
                suggestedLanguage,
                presenter.properties.responseType,
                presenter.properties.callerFingerprint,
                presenter.properties.callerAppId,
                presenter.properties.turboAppKey
            )
            return ProceedWithResponseAction(permissions, masterAccount)
        } catch (e: PassportException) {
            presenter.reporter.reportAction(masterAccount, ReportAction.AUTH_SDK_NATIVE)
            presenter.returnError(masterAccount.uid)
            return ShowErrorAction(masterAccount.uid, true)
        } catch (e: IOException) {
            presenter.handleException(e, masterAccount)
        } catch (e: JSONException) {
            presenter.handleException(e, masterAccount)
        } catch (e: ApiErrorException) {
            presenter.handleException(e, masterAccount)
        }
        return null
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RequestPermissionsAction> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RequestPermissionsAction> {
        override fun createFromParcel(parcel: Parcel): RequestPermissionsAction {
            // Reads back the single parcelable written by writeToParcel; the non-null assertion
            // throws if it is missing.
            return RequestPermissionsAction(parcel.readParcelable(RequestPermissionsAction::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RequestPermissionsAction?> {
            return arrayOfNulls(size)
        }
    }
}
