/*
 * Shows the screen saying no account exists for the phone number held in the registration track,
 * and lets the user go on to register. The layout comes from the domik design provider and the
 * view model from the domik component. On the next button the fragment reads the unsubscribe
 * checkbox, puts that choice into a copy of the track, and hands it with the phone number to the
 * view model's startRegistration.
 */
package com.yandex.passport.internal.ui.domik.accountnotfound

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.UnsubscribeCheckBoxBinder
import com.yandex.passport.legacy.ViewUtils
import java.util.concurrent.Callable

/**
 * Фрагмент с сообщением о том что аккаунт не зарегистрирован.
 */
internal class AccountNotFoundFragment : BaseDomikFragment<AccountNotFoundViewModel, RegTrack>() {

    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.ACCOUNT_NOT_FOUND

    /**
     * The checkbox is looked up once here and captured by the click listener, so its checked state
     * is read at click time, not at view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val checkBox = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)
        UnsubscribeCheckBoxBinder.bindVisibility(flagRepository, checkBox)

        nextButton.setOnClickListener { onUnsubscribeMailingClick(checkBox, it) }
        // The phone number is wrapped in bold markup and placed into the string resource, and the
        // result is parsed as HTML so the bold part renders instead of showing as raw tags.
        view.findViewById<TextView>(R.id.text_message).text =
            Html.fromHtml(getString(R.string.passport_account_not_found, ViewUtils.wrapBold(track.phoneNumber)))
    }

    private fun onUnsubscribeMailingClick(checkBox: CheckBox, view: View) {
        // Only the track copy carries the checkbox's mailing choice; the phone number is passed
        // separately, taken from the unchanged track.
        viewModel.startRegistration(
            track.withUnsubscribeMailingStatus(UnsubscribeMailingStatus.fromCheckBox(checkBox)),
            track.phoneNumber
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(domikComponent.domikDesignProvider.accountNotFoundLayout, container, false)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): AccountNotFoundViewModel {
        return domikComponent.newAccountNotFoundViewModel()
    }

    /**
     * Returns false for every error code, so no error on this screen is treated as inline.
     */
    override fun isInlineError(errorCode: String) = false

    companion object {

        @JvmField
        val TAG: String = AccountNotFoundFragment::class.java.canonicalName!!

        fun newInstance(regTrack: RegTrack): AccountNotFoundFragment {
            // The Callable supplies a bare fragment for baseNewInstance to set up with the track;
            // the result is cast back to this type.
            return baseNewInstance(regTrack, Callable { createFragment() }) as AccountNotFoundFragment
        }

        private fun createFragment(): AccountNotFoundFragment {
            return AccountNotFoundFragment()
        }
    }
}
