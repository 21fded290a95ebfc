/*
 * Shows the accounts suggested for a registration track and lets the user pick one or go on
 * creating a new account. onCreate reads the AccountSuggestResult that newInstance placed in the
 * fragment arguments. onViewCreated then lays the screen out in an empty mode or a list mode
 * depending on that result. Each list row is filled by AccountViewHolder with names, a social icon
 * and an avatar loaded asynchronously. Tapping a row hands the account to the view model, while
 * the other-account and next buttons route to registration without suggestions, and both paths
 * carry the unsubscribe-mailing checkbox state inside the track.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import com.yandex.passport.R
import com.yandex.passport.api.getSocialIcon
import com.yandex.passport.api.getSocialName
import com.yandex.passport.common.resources.ResourceUtils
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.SuggestionEvent
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.requester.BitmapRequester
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.AccessibilityHelper
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.UnsubscribeCheckBoxBinder
import com.yandex.passport.legacy.ViewUtils
import com.yandex.passport.legacy.async.CancellationToken
import logging.LogLevel
import logging.Logger
import java.util.Collections

class SuggestedAccountsFragment : BaseDomikFragment<AccountSuggestionsViewModel, RegTrack>() {

    /**
     * Set in onCreate from the arguments. onViewCreated, reportScreenEnd and the click handlers
     * all read it, so they depend on onCreate having run first.
     */
    private lateinit var suggestedAccounts: AccountSuggestResult

    private lateinit var recycler: RecyclerView
    private lateinit var imageLoadingClient: BitmapRequester
    private lateinit var checkBoxUnsubscribeMailing: CheckBox

    /**
     * Recomputed on every read, so the track reflects the checkbox state at the moment of the
     * click. It throws if read before onViewCreated assigns the checkbox, or if the current track
     * is not a RegTrack.
     */
    private val buildRegTrackWithMailing: RegTrack
        get() {
            val regTrack = currentTrack as RegTrack

            return regTrack.withUnsubscribeMailingStatus(UnsubscribeMailingStatus.fromCheckBox(checkBoxUnsubscribeMailing))
        }

    /**
     * Reports the registration choice and the not-my-account event, then asks the router to
     * continue without suggestions. The trailing lambda is the router's way to show the "no auth
     * methods" error on this screen.
     */
    private fun openAnotherAccountFlow() {
        statefulReporter.reportSuggestAccountRegistration()
        statefulReporter.reportSuggestionEvent(SuggestionEvent.notMyAccount)

        domikComponent.regRouter.proceedWithoutSuggestions(
            buildRegTrackWithMailing,
            suggestedAccounts,
            viewModel.registrationInteraction,
        ) { showError(ErrorCode("no auth methods")) }
    }

    /**
     * Answers false for every error code, so no code is treated as inline on this screen.
     */
    protected override fun isInlineError(errorCode: String): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout id comes from the design provider, so every design variant must contain the
        // ids looked up in onViewCreated.
        return inflater.inflate(domikComponent.domikDesignProvider.accountSuggestions, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        recycler = view.findViewById<RecyclerView>(R.id.recycler)

        val messageTextView = view.findViewById<TextView>(R.id.text_message)
        val topSpace = view.findViewById<Space>(R.id.space_top)
        val otherAccountButton = view.findViewById<View>(R.id.button_other_account_multiple_mode)
        val addAccountTextView = view.findViewById<TextView>(R.id.text_add_account)

        addAccountTextView.setText(R.string.passport_account_suggest_create_account)

        // Router decision that gates the new-account controls: the next button in empty mode and
        // the other-account button in list mode.
        val visible = viewModel.regRouter.isSuggestionsShown(currentTrack as RegTrack, suggestedAccounts)

        val hasNoSuggestedAccounts = suggestedAccounts.accounts.isEmpty()

        // Empty mode: the message and the optional next button replace the list, and the top
        // spacer is shown. topSpace is null-checked because a layout variant may lack it.
        if (hasNoSuggestedAccounts) {
            messageTextView.setText(R.string.passport_account_suggest_empty_text)
            recycler.setVisibility(View.GONE)
            nextButton.setVisibility(if (visible) View.VISIBLE else View.GONE)
            if (topSpace != null) topSpace.setVisibility(View.VISIBLE)
            otherAccountButton.setVisibility(View.GONE)
        } else {
            // List mode: the next button is hidden and the accounts are drawn through
            // AccountsAdapter with a vertical layout manager.
            messageTextView.setText(R.string.passport_account_suggest_multiple_text)
            nextButton.setVisibility(View.GONE)
            messageTextView.setVisibility(View.VISIBLE)
            recycler.setVisibility(View.VISIBLE)
            if (topSpace != null) topSpace.setVisibility(View.GONE)

            val context = getContext()
            recycler.setLayoutManager(LinearLayoutManager(context))
            val depersonAccounts: List<AccountSuggestResult.SuggestedAccount> = suggestedAccounts.accounts
            recycler.setAdapter(AccountsAdapter(depersonAccounts))
            otherAccountButton.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }

        AccessibilityHelper.focusView(messageTextView)

        statefulReporter.updateTrackState(currentTrack.getTrackState())

        ViewUtils.hideKeyboard(view)

        // Both buttons start the same flow, and in either mode at most one of them is visible.
        otherAccountButton.setOnClickListener { openAnotherAccountFlow() }
        nextButton.setOnClickListener { openAnotherAccountFlow() }

        val legalTextView = view.findViewById<TextView>(R.id.text_legal)
        // Assigned after the listeners are set, but the listeners can only fire after this method
        // returns, so buildRegTrackWithMailing sees the checkbox.
        checkBoxUnsubscribeMailing = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)
        legalTextView.setVisibility(if (currentTrack.isLegalTextHidden()) View.GONE else View.VISIBLE)
        UnsubscribeCheckBoxBinder.bindVisibility(flagRepository, checkBoxUnsubscribeMailing, currentTrack.getUnsubscribeMailing())
        // The binder decides visibility from the flags and the track. When any suggestion exists,
        // the checkbox is forced hidden, but its state still feeds the track.
        if (!suggestedAccounts.accounts.isEmpty()) {
            checkBoxUnsubscribeMailing.setVisibility(View.GONE)
        }
    }

    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.SUGGEST_ACCOUNT

    /**
     * Sends the screen with the number of suggestions as a string. For example, three accounts
     * give count "3" and the empty mode gives "0".
     */
    protected override fun reportScreenEnd() {
        statefulReporter.reportScreenWithParams(
            DomikStatefulReporter.Screen.SUGGEST_ACCOUNT,
            Collections.singletonMap<String?, String?>("count", suggestedAccounts.accounts.size.toString())
        )
    }

    /**
     * Takes the view model from the domik component rather than from the process component that is
     * passed in.
     */
    protected override fun createViewModel(component: PassportProcessGlobalComponent): AccountSuggestionsViewModel {
        return domikComponent.newAccountSuggestionsViewModel()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // requireArguments throws if the fragment was not created with an arguments bundle. The !!
        // and the cast then require a non-null AccountSuggestResult stored under
        // "suggested_accounts".
        val args = requireArguments()

        val parcelable = args.getParcelable<Parcelable>("suggested_accounts")
        suggestedAccounts = parcelable!! as AccountSuggestResult

        // Fetched here, before any view exists, because every row holder passes it to its avatar
        // binder and loads bitmaps with it.
        imageLoadingClient = PassportDi.getPassportProcessGlobalComponent().imageLoadingClient
    }

    /**
     * Holders are recycled, so bind resets every view and cancels the previous avatar load. This
     * keeps a late bitmap from landing on a row that now shows another account.
     */
    private inner class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var currentSuggestedAccount: AccountSuggestResult.SuggestedAccount
        private val avatarImage: CircleImageView
        private val displayNameView: TextView
        private val secondaryNameView: TextView
        private val socialIconView: ImageView
        private val avatarBinder: AccountAvatarBinder
        /**
         * Token for the avatar request of the account currently bound. It is null until the first
         * bind.
         */
        private var avatarLoadingSubscription: CancellationToken? = null

        init {
            avatarImage = itemView.findViewById<CircleImageView>(R.id.image_avatar)
            displayNameView = itemView.findViewById<TextView>(R.id.text_primary_display_name)
            secondaryNameView = itemView.findViewById<TextView>(R.id.text_secondary_display_name)
            socialIconView = itemView.findViewById<ImageView>(R.id.image_social)

            avatarBinder = AccountAvatarBinder(
                itemView.findViewById<ImageView>(R.id.image_avatar),
                itemView.findViewById<View>(R.id.image_avatar_background),
                imageLoadingClient
            )

            itemView.setOnClickListener { event: View? -> onItemClick(event) }
        }

        /**
         * Uses the account stored by the latest bind, so a click acts on what the row shows now.
         */
        private fun onItemClick(event: View?) {
            statefulReporter.reportSuggestionSelected()
            viewModel.onSuggestedAccountSelected(buildRegTrackWithMailing, currentSuggestedAccount)
        }

        fun bind(suggestedAccount: AccountSuggestResult.SuggestedAccount) {
            currentSuggestedAccount = suggestedAccount

            displayNameView.setText(suggestedAccount.primaryDisplayName)
            // The secondary line falls back in order: first the explicit secondary name, then the
            // provider name for social accounts, otherwise the login. A social account without a
            // configuration gets null.
            secondaryNameView.setText(
                if (suggestedAccount.secondaryDisplayName != null) suggestedAccount.secondaryDisplayName else (if (suggestedAccount.isSocial)
                    suggestedAccount.socialConfiguration?.getSocialName()
                        ?.let { ResourceUtils.getString(it) }
                else
                    suggestedAccount.login)
            )

            // cancel existing request, if any
            if (avatarLoadingSubscription != null) {
                avatarLoadingSubscription!!.cancel()
            }
            // The placeholder stays until the new bitmap arrives, so a recycled row does not keep
            // the previous account's avatar.
            avatarImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.passport_next_avatar_placeholder,
                    requireContext().getTheme()
                )
            )
            avatarBinder.setPlusVisible(suggestedAccount.hasPlus)
            // On success the loaded bitmap replaces the placeholder. On failure the error is only
            // logged and the placeholder remains.
            avatarLoadingSubscription = imageLoadingClient.loadBitmap(suggestedAccount.avatarUrl).asTask()
                .subscribe({ bitmap -> this.setAvatarBitmap(bitmap) })
                { error -> this.logAvatarLoadError(error) }

            // set icons
            val icon = if (suggestedAccount.socialConfiguration != null) suggestedAccount.socialConfiguration?.getSocialIcon() else null
            // Non-social accounts get a null drawable, which clears any icon left over from a
            // recycled row.
            socialIconView.setImageDrawable(
                if (icon != null)
                    icon.getDrawable()
                else
                    null
            )
        }

        private fun setAvatarBitmap(bitmap: Bitmap) {
            avatarImage.setImageBitmap(bitmap)
        }

        private fun logAvatarLoadError(e: Throwable) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.INFO, null, "Load avatar failed", e)
            }
        }
    }

    /**
     * Adapter over a list fixed at construction, where position i maps directly to items[i].
     */
    private inner class AccountsAdapter(private val items: List<AccountSuggestResult.SuggestedAccount>) :
        RecyclerView.Adapter<AccountViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            val itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.passport_item_account, parent, false)
            return AccountViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: AccountViewHolder, i: Int) {
            holder.bind(items.get(i))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    companion object {
        private val TAG: String = SuggestedAccountsFragment::class.java.getCanonicalName()!!

        fun newInstance(
            regTrack: RegTrack,
            suggestedAccounts: AccountSuggestResult,
        ): SuggestedAccountsFragment {
            // baseNewInstance must already attach an arguments bundle, since requireArguments
            // below throws otherwise. The suggestions are stored under the same key that onCreate
            // reads.
            val fragment = baseNewInstance(
                regTrack,
            ) { SuggestedAccountsFragment() } as SuggestedAccountsFragment

            val arguments = fragment.requireArguments()
            arguments.putParcelable("suggested_accounts", suggestedAccounts)

            return fragment
        }

        val tag: String
            get() = TAG
    }
}
