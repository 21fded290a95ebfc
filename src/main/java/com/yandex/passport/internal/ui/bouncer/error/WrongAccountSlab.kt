/*
 * Reuses ErrorSlabLayout for an idle wrong-account state. It puts the login-not-available text in
 * the message and relabels the back button as choose another account. Unlike ErrorSlab, the
 * button's handler posts Retry instead of Dismiss. The state data is unused, and the details views
 * are left unfilled here.
 */
package com.yandex.passport.internal.ui.bouncer.error

import app.slab.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import v2.p_2

internal class WrongAccountSlab(
    private val ui: ErrorSlabLayout,
    private val wishSource: BouncerWishSource,
) : b_2<ConstraintLayout, ErrorSlabLayout, BouncerState.Idle>() {

    override fun B(): ErrorSlabLayout = ui

    override suspend fun F(data: BouncerState.Idle) {
        with(ui.messageLayout) {
            p_2.n(errorMessage, R.string.passport_error_login_not_available)
            with(backButton) {
                p_2.n(this, R.string.passport_am_choose_another_account)
                p_2.c(this) {
                    // Retry is posted each time the handler fires.
                    wishSource.postWish(BouncerAction.Retry)
                }
            }
        }
    }

}
