/*
 * Gets a browser auth URL for the account in domikResult and publishes it as a one-shot uriResult
 * event. Every exit path (refusal, browser cancel, failed return, redirect success, error) posts
 * the same domikResult to commonViewModel.domikResultEvent. The paths differ only in what they
 * report. domikResult is lateinit, so the fragment must set it before any of these methods run.
 */
package com.yandex.passport.internal.ui.domik.native_to_browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.interaction.AuthUrlInteractor
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData

class NativeToBrowserViewModel(
    clientChooser: EnvironmentClientMap,
    personProfileHelper: PersonProfileHelper,
    private val contextUtils: LocaleProvider,
    private val commonViewModel: CommonViewModel,
    private val reporter: AnalyticsReporter
) : BaseDomikViewModel() {

    /**
     * Set by the fragment right after construction. It is read by startAuth and by every exit
     * method.
     */
    lateinit var domikResult: DomikResult

    val uriResult = SingleEventLiveData<Uri>()

    /**
     * The interactor calls onUriObtainingSuccess when a URL is ready. register ties it to this
     * view model's lifecycle, and errorMapper turns its failures into error codes.
     */
    private val interaction: AuthUrlInteractor =
        register(AuthUrlInteractor(
            clientChooser,
            personProfileHelper,
            errorMapper,
            ::onUriObtainingSuccess
        ))

    fun startAuth(context: Context) {
        reporter.reportEmptyEventP4()
        // The redirect URI passed here comes from the same BrowserHelper that handleBrowserResult
        // later uses to recognise the browser's return.
        interaction.loadAuthUrl(
            domikResult.masterAccount.uid,
            contextUtils.locale,
            BrowserHelper.getPassportRedirectUri(context)
        )
    }

    fun reportAuthStarted() {
        reporter.reportEmptyEventP2()
    }

    fun cancelAuth() {
        commonViewModel.domikResultEvent.postValue(domikResult)
    }

    fun onBrowserCanceled() {
        reporter.reportEmptyEventP0()
        commonViewModel.domikResultEvent.postValue(domikResult)
    }

    fun onBrowserReturnFailed() {
        reporter.reportErrorEventP3("return_from_browser_failed")
        commonViewModel.domikResultEvent.postValue(domikResult)
    }

    fun handleBrowserResult(context: Context, intent: Intent) {
        val dataUri = intent.data
        // Success needs a data URI that BrowserHelper accepts as the redirect. A missing or
        // foreign URI goes through handleError with returnurl.malformed, which still posts
        // domikResult after reporting.
        if (dataUri != null && BrowserHelper.isPassportRedirect(context, dataUri)) {
            reporter.reportEmptyEventP5()
            commonViewModel.domikResultEvent.postValue(domikResult)
        } else {
            handleError(ErrorCode("returnurl.malformed"))
        }
    }

    fun handleError(error: ErrorCode) {
        reporter.reportErrorEventP3(error.errorCode)
        // postValue lets this be called from any thread. Errors end the screen the same way
        // success does, with only the report added.
        commonViewModel.domikResultEvent.postValue(domikResult)
    }

    private fun onUriObtainingSuccess(uri: Uri) {
        uriResult.postValue(uri)
    }

    companion object
}
