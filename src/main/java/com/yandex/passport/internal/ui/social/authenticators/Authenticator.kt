/*
 * Base view model for social sign-in. It exposes the streams that SocialAuthFragment observes: the
 * signed-in account, loading, activity launch requests and finish wishes. Subclasses drive the
 * flow through protected hooks that post to these streams. The init block calls onInit only when
 * there is no saved state, so a restored instance does not start the flow again.
 */
package com.yandex.passport.internal.ui.social.authenticators

import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.SocialEventReporter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.base.IntentProvider
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.NonNullLiveData
import com.yandex.passport.internal.ui.util.SingleEventLiveData

/**
 * Base ViewModel for social authentication.
 */
abstract class Authenticator(
    @JvmField val loginProperties: LoginProperties,
    @JvmField val configuration: SocialConfiguration,
    @JvmField protected val socialReporter: SocialEventReporter,
    savedInstanceState: Bundle?,
    @JvmField protected val isRelogin: Boolean
) : BaseDomikViewModel() {

    val masterAccount = NonNullLiveData.createEmpty<MasterAccount>()

    val loading = NonNullLiveData.createEmpty<Boolean>()

    val showActivity = SingleEventLiveData<IntentProvider>()

    val finishWish = SingleEventLiveData<Boolean>()

    private val mapper = ErrorMapper()

    /**
     * Returns the masterAccount LiveData typed as Any.
     */
    fun accountLiveData(): Any = masterAccount

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    protected open fun onError(error: Throwable) {
        // postValue can be called from any thread, so failures from background work can be
        // reported directly.
        errors.postValue(errorMapper.map(error))
    }

    protected open fun onStartAuth() {
        // SocialAuthFragment treats a posted true as a request to go back.
        loading.postValue(true)
    }

    protected open fun onInit() {}

    protected open fun onShowActivity(showActivityInfo: IntentProvider) {
        showActivity.postValue(showActivityInfo)
    }

    protected fun deliverAccount(masterAccount: MasterAccount) {
        this.masterAccount.postValue(masterAccount)
    }

    /**
     * Runs during superclass construction, before any subclass property is assigned, so onInit
     * overrides must not read subclass fields directly.
     */
    init {
        if (savedInstanceState == null) {
            onInit()
        }
    }
}
