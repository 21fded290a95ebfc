/*
 * Drives a challenge for a Uid taken from the intent extras, with an alert about permanent
 * deletion. The activity renders the view model's state stream: the idle state shows the alert
 * dialog, the web state binds and shows the web slab, and the relogin state launches the bouncer.
 * The bouncer's answer goes back to the view model as a wish. The first result state ends the
 * challenge, and its result sets the activity result code alone, since no result extras are
 * returned.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.DeleteForeverResult
import com.yandex.passport.api.PassportServerEnvironment
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.toWebAmProperties
import com.yandex.passport.internal.ui.SocialAuthFragment
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.challenge.ChallengeActivity
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class DeleteForeverActivity :
    ChallengeActivity<DeleteForeverResult>() {

    override val viewModel: DeleteForeverViewModel by viewModels { defaultViewModelProviderFactory }
    /**
     * AndroidX requires result launchers to be registered before the activity reaches STARTED,
     * which is why this is a field initializer; every bouncer answer goes to handleBouncerResult.
     */
    private val bouncerLauncher = registerForActivityResult(BouncerActivity.Contract()) { handleBouncerResult(it) }

    /**
     * Maps each bouncer outcome to a wish: login becomes ConfirmWish, cancel becomes CloseWish,
     * and dismissal becomes RetryWish. A failure becomes ReloginFailedWish with its throwable, and
     * any other answer, including null, becomes ReloginFailedWish with an IllegalStateException
     * that names the answer.
     */
    private fun handleBouncerResult(result: AuthResult?) {
        when (result) {
            is AuthResult.LoggedIn -> viewModel.sendWish(DeleteForeverViewModel.DeleteForeverWish.ConfirmWish)
            is AuthResult.Cancelled -> viewModel.sendWish(DeleteForeverViewModel.DeleteForeverWish.CloseWish)
            is AuthResult.FailedWithException -> viewModel.sendWish(
                DeleteForeverViewModel.DeleteForeverWish.ReloginFailedWish(
                    result.throwable
                )
            )

            is AuthResult.Dismissed -> viewModel.sendWish(DeleteForeverViewModel.DeleteForeverWish.RetryWish)
            else -> viewModel.sendWish(
                DeleteForeverViewModel.DeleteForeverWish.ReloginFailedWish(
                    IllegalStateException("DeleteForeverActivity not support this bouncer answer: $result")
                )
            )
        }
    }

    override fun PassportProcessGlobalComponent.createComponent(extras: Bundle): DeleteForeverComponent {
        return createDeleteForeverActivityComponent(
            DeleteForeverModule(this@DeleteForeverActivity, extras)
        )
    }

    override suspend fun transformInput(input: Uid): DeleteForeverResult? {
        return super.transformInput(input)
    }

    override fun Bundle.parseInput(): Uid {
        return Uid.fromBundle(this)
    }

    /**
     * No result extras are returned, so callers learn the outcome only from the code that
     * getResultCode derives through toActivityResult.
     */
    override fun DeleteForeverResult.resultToBundle(): Bundle? {
        return null
    }

    override fun getResultCode(result: DeleteForeverResult): Int {
        return result.toActivityResult().resultCode
    }

    /**
     * Ignores proceed and input and suspends until the view model emits its first ResultState,
     * whose result becomes the activity result. Because onEach comes before the filter, every
     * state, the ResultState included, is first rendered by consumeViewState.
     */
    override suspend fun transformResult(proceed: Boolean, input: Uid?): DeleteForeverResult {
        return viewModel.observeState()
            .onEach(::consumeViewState)
            .filterIsInstance<DeleteForeverViewModel.State.ResultState>().first().result
    }

    private fun consumeViewState(state: DeleteForeverViewModel.State) {
        when (state) {
            is DeleteForeverViewModel.State.IdleState -> showDeleteAlert()
            is DeleteForeverViewModel.State.WebState -> {
                // The state data is bound into the web slab before the slab is attached via
                // bindWebSlab.
                ui.webSlab.let {
                    it.bind(state.data)
                    bindWebSlab(it)
                }
            }

            is DeleteForeverViewModel.State.ResultState -> {}
            is DeleteForeverViewModel.State.ReloginState -> {
                // The bouncer's answer comes back through handleBouncerResult, which turns it into
                // the next wish.
                bouncerLauncher.launch(
                    buildBouncerProperties(
                        state.uid,
                        state.isPhonish
                    )
                )
            }
        }
    }

    /**
     * Restricts login to the account's environment, and for phonish accounts also to the PHONISH
     * type, then preselects the uid. For example, a phonish uid gives a filter with its
     * environment plus PHONISH, while any other uid gives the environment only. The result is
     * converted to web-AM properties for the bouncer.
     */
    private fun buildBouncerProperties(uid: Uid, isPhonish: Boolean): LoginProperties {
        val properties = LoginProperties.Builder().setDefaults(null)
        val accountFilter = AccountFilter.Builder().setDefaults(null)
        accountFilter.setEnvironment(PassportServerEnvironment.from(uid.environment))
        if (isPhonish) {
            accountFilter.setAccountType(AccountType.PHONISH)
        }
        properties.setFilter(accountFilter.build())
        properties.setUid(uid)
        return LoginProperties.fromBuilder(properties).toWebAmProperties()
    }

    private fun showDeleteAlert() {
        a3.r_2.b(challengeState.data)
        // Both refusing and cancelling the dialog send CloseWish.
        SocialAuthFragment(this)
            .setMessage(R.string.passport_phonish_permanent_deletion_alert_text)
            .setPositiveButton(R.string.passport_native_to_browser_prompt_confirmation_title) { d, w ->
                onConfirmClicked(d, w)
            }
            .setNegativeButton(R.string.passport_native_to_browser_prompt_refusal_title) { d, w ->
                onRefuseClicked(d, w)
            }
            .setOnCancelListener { d -> onCancelled(d) }
            .show()
    }

    private fun onConfirmClicked(dialog: DialogInterface?, which: Int) {
        viewModel.sendWish(DeleteForeverViewModel.DeleteForeverWish.CancelWish)
    }

    private fun onRefuseClicked(dialog: DialogInterface?, which: Int) {
        viewModel.sendWish(DeleteForeverViewModel.DeleteForeverWish.CloseWish)
    }

    private fun onCancelled(dialog: DialogInterface?) {
        viewModel.sendWish(DeleteForeverViewModel.DeleteForeverWish.CloseWish)
    }

    internal companion object {

        /**
         * Every bundle in the array is merged into one extras Bundle, so a later entry would
         * overwrite equal keys. parseInput and DeleteForeverModule read the Uid back from these
         * extras.
         */
        fun createIntent(context: Context, properties: Uid): Intent {
            val data = arrayOf(
                properties.toBundle()
            )
            return helpers.createIntent(context, DeleteForeverActivity::class.java, Bundle().apply {
                data.forEach {
                    putAll(it)
                }
            })
        }
    }
}
