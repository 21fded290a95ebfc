/*
 * For each Uid, a fresh component is assembled from the process-wide graph with that uid and this
 * view model, and a new model is returned from its provider.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

internal class SetCurrentAccountViewModel: ChallengeViewModel() {
    override fun createModel(uid: Uid): SetCurrentAccountModel {
        return PassportDi.instance.createSetCurrentAccountComponent()
            .uid(uid)
            .viewModel(this)
            .build()
            .sessionProvider.get()
    }
}
