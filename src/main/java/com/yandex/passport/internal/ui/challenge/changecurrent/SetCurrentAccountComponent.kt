/*
 * The view model hands a uid and itself to the builder, calls build, and then takes a
 * SetCurrentAccountModel from sessionProvider.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.entities.Uid
import javax.inject.Provider

internal interface SetCurrentAccountComponent {

    val sessionProvider: Provider<SetCurrentAccountModel>

    interface Builder2 {
        fun uid(uid: Uid): Builder2

        fun viewModel(viewModel: SetCurrentAccountViewModel): Builder2

        fun build(): SetCurrentAccountComponent
    }
}
