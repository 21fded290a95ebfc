/*
 * Drives the auth SDK consent layout. It looks up its views once, picks a scope-list adapter from
 * the design flag, and hands buttons and text views to callers through getters. The app icon and
 * avatar load asynchronously through BitmapRequester, and each request's cancellation token is
 * handed to the presenter. The requested URL is stored in the view's tag, so a late bitmap is
 * applied only if the tag still matches. Progress, content and error states are switched by hiding
 * the others first, and layouts without an inline progress view use a dialog instead.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Dialog
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.network.requester.BitmapRequester
import com.yandex.passport.internal.network.response.AuthScopes
import com.yandex.passport.internal.ui.DialogFactory
import com.yandex.passport.internal.ui.util.VerticallyCenteredImageSpan
import com.yandex.passport.legacy.ViewUtils
import logging.LogLevel
import logging.Logger

internal class AuthSdkScreen(
    view: View,
    private val isNewDesign: Boolean,
    private val imageLoadingClient: BitmapRequester,
) {
    /**
     * Nullable because the layout may not contain this view, in which case findViewById returns
     * null and every use here goes through a safe call.
     */
    private val toolbar: Toolbar? = view.findViewById(R.id.toolbar)

    private val contentLayout: View = view.findViewById(R.id.layout_content)

    private val errorLayout: View = view.findViewById(R.id.layout_error)

    private val errorText: TextView = view.findViewById(R.id.text_error)

    private val appNameText: TextView = view.findViewById(R.id.text_app_name)

    private val appIconView: ImageView = view.findViewById(R.id.image_app_icon)

    private val avatarView: ImageView? = view.findViewById(R.id.image_avatar)

    private val permissionsRecycler: RecyclerView = view.findViewById(R.id.recycler_permissions)

    private val acceptButton: Button = view.findViewById(R.id.button_accept)

    private val declineButton: View = view.findViewById(R.id.button_decline)

    private val retryButton: View = view.findViewById(R.id.button_retry)

    private val otherAccountButton: Button? = view.findViewById(R.id.button_other_account)

    private val progressView: View? = view.findViewById(R.id.progress)

    // Layouts without an inline progress view fall back to a progress dialog.
    private val progressDialog: Dialog? = if (progressView == null) {
        DialogFactory.createProgressDialog(view.context)
    } else {
        null
    }

    /**
     * Assigned once in init and never replaced, so setScopes always feeds the adapter that matches
     * isNewDesign.
     */
    private val adapter: BaseScopeAdapter<*>

    init {
        permissionsRecycler.layoutManager = LinearLayoutManager(permissionsRecycler.context)
        if (isNewDesign) {
            // With nested scrolling turned off, the list does not take part in nested scrolling
            // with its parent in the new design.
            permissionsRecycler.isNestedScrollingEnabled = false
            adapter = PermissionAdapter()
        } else {
            adapter = ScopeAdapter()
        }
        permissionsRecycler.adapter = adapter
    }

    fun getAcceptButton(): Button = acceptButton

    fun getDeclineButton(): View = declineButton

    fun getOtherAccountButton(): Button? = otherAccountButton

    fun getRetryButton(): View = retryButton

    fun getContentLayout(): View = contentLayout

    fun getErrorLayout(): View = errorLayout

    fun getAppNameText(): TextView = appNameText

    fun getErrorText(): TextView = errorText

    fun getToolbar(): Toolbar? = toolbar

    /**
     * Exactly one of progressView and progressDialog is non-null (see progressDialog's
     * initializer), so only one of these two lines acts.
     */
    private fun hideProgress() {
        progressView?.visibility = View.GONE
        progressDialog?.dismiss()
    }

    /**
     * Replaces the whole list. The old-design adapter shows scopes with their permission names,
     * and the new one shows only the flattened permissions.
     */
    fun setScopes(items: List<AuthScopes.Scope>) {
        adapter.setItems(items)
    }

    /**
     * With a URL, the icon keeps its current visibility until applyAppIcon shows it, and the
     * avatar gets a left margin to sit beside it. Without a URL, the icon is hidden and the avatar
     * margin is reset to 0.
     */
    fun loadAppIcon(appIconUrl: String?, viewModel: AuthSdkPresenter) {
        val avatarViewLayoutParams = avatarView?.layoutParams as ViewGroup.MarginLayoutParams?
        if (!TextUtils.isEmpty(appIconUrl)) {
            // The tag records which URL this view now expects, and applyAppIcon compares the
            // finished request's URL against it.
            appIconView.tag = appIconUrl
            val cancellationToken = imageLoadingClient
                .loadBitmap(appIconUrl!!)
                .toTask()
                .subscribe({ bitmap -> applyAppIcon(this, appIconUrl, bitmap) }, { throwable -> logAppIconError(throwable) })
            // Registering the token lets the presenter cancel the load, for example when the
            // screen goes away.
            viewModel.addCancellation(cancellationToken)
            if (avatarViewLayoutParams != null) {
                avatarViewLayoutParams.leftMargin = appIconView.context.resources.getDimension(R.dimen.passport_authsdk_avatar_margin_left).toInt()
            }
        } else {
            if (avatarViewLayoutParams != null) {
                avatarViewLayoutParams.leftMargin = 0
            }
            appIconView.visibility = View.GONE
        }
        // Assigning the params back is what applies the margin change to the layout; when
        // avatarView is null, the safe call skips it.
        avatarView?.layoutParams = avatarViewLayoutParams
    }

    /**
     * Does nothing when the layout has no avatar view. An empty or null URL hides the avatar;
     * otherwise it loads like the app icon, with the same tag guard in applyAvatar.
     */
    fun loadAvatar(avatar: String?, viewModel: AuthSdkPresenter) {
        avatarView?.let { avatarView ->
            if (!TextUtils.isEmpty(avatar)) {
                avatarView.tag = avatar
                val cancellationToken = imageLoadingClient.
                    loadBitmap(avatar!!)
                    .toTask()
                    .subscribe({ bitmap -> applyAvatar(this, avatar, bitmap) }, { throwable -> logAvatarError(throwable) })
                viewModel.addCancellation(cancellationToken)
            } else {
                avatarView.visibility = View.GONE
            }
        }
    }

    /**
     * Hides content, error and progress together, so a caller can then make exactly one state
     * visible.
     */
    fun hideContent() {
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        hideProgress()
    }

    /**
     * Calls hideContent first so that content and error are gone before the progress indicator
     * appears.
     */
    fun showProgress() {
        hideContent()

        progressView?.visibility = View.VISIBLE
        progressDialog?.show()
    }

    /**
     * A failed load is only logged, and the icon view keeps whatever visibility it had.
     */
    private fun logAppIconError(throwable: Throwable?) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error loading app icon", throwable)
        }
    }

    private fun logAvatarError(throwable: Throwable?) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error loading app icon", throwable)
        }
    }

    // Results for a URL that has since been replaced on the view are ignored.
    private fun applyAppIcon(screen: AuthSdkScreen, url: String, bitmap: Bitmap?) {
        // The cast relies on loadAppIcon having set a String tag before subscribing. Example: if
        // icon A is requested and then icon B, A's late result sees tag B and is dropped.
        val imageUrl = screen.appIconView.tag as String
        if (TextUtils.equals(imageUrl, url)) {
            screen.appIconView.setImageBitmap(bitmap)
            screen.appIconView.visibility = View.VISIBLE
        }
    }

    /**
     * Same stale-result guard as applyAppIcon, applied to the avatar view and the URL that
     * loadAvatar stored in its tag.
     */
    private fun applyAvatar(screen: AuthSdkScreen, avatar: String, bitmap: Bitmap?) {
        val imageUrl = screen.avatarView?.tag as String
        if (TextUtils.equals(imageUrl, avatar)) {
            screen.avatarView?.setImageBitmap(bitmap)
            screen.avatarView?.visibility = View.VISIBLE
        }
    }

    /**
     * Lets AuthSdkScreen hold either adapter type behind the single setItems entry point.
     */
    internal abstract class BaseScopeAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
        abstract fun setItems(newItems: List<AuthScopes.Scope>)
    }

    class ScopeAdapter : BaseScopeAdapter<ScopeViewHolder>() {
        private val items = mutableListOf<AuthScopes.Scope>()

        /**
         * Copies the items into its own list instead of keeping the caller's list, then redraws
         * every row with no per-item diff.
         */
        override fun setItems(newItems: List<AuthScopes.Scope>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScopeViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.passport_item_scope, parent, false)
            return ScopeViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ScopeViewHolder, position: Int) {
            holder.bindScope(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class ScopeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val scopeText: TextView = itemView.findViewById(R.id.text_scope)

        private val permissionsText: TextView = itemView.findViewById(R.id.text_permissions)

        /**
         * Each permission name is followed by a newline, so the names A and B give "A\nB\n",
         * including a trailing line break.
         */
        fun bindScope(scope: AuthScopes.Scope) {
            scopeText.text = scope.title
            permissionsText.text = scope.permissionNames.fold(SpannableStringBuilder()) { acc, s ->
                acc.append(s).append("\n")
            }
        }
    }

    class PermissionAdapter : BaseScopeAdapter<PermissionViewHolder>() {

        private val items = mutableListOf<AuthScopes.Permission>()

        /**
         * Flattens the scopes in order: a scope with p1 and p2 followed by one with p3 gives the
         * rows p1, p2, p3, and no scope titles are shown.
         */
        override fun setItems(newItems: List<AuthScopes.Scope>) {
            items.run {
                clear()
                addAll(newItems.map { it.permissions }.flatten())
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.passport_item_scope_redesign, parent, false)
            return PermissionViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
            holder.bindPermission(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    class PermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val permissionText: TextView = itemView.findViewById(R.id.text_permission)

        // The leading spaces leave room for the dot image placed over the first character.
        private fun createPermissionSpan(text: String): Spannable {
            // Example: the title Read becomes "  Read". The image covers only index 0, so the
            // second space keeps a gap between the dot and the text.
            val permissionText = "  $text"
            val sb: Spannable = SpannableString(permissionText)
            val d = ViewUtils.getThemeDrawable(
                this.permissionText.context,
                this.permissionText.context.theme,
                R.attr.passportScopesDot,
                R.drawable.passport_scopes_dot_light
            )!!
            // An image span draws its drawable within the drawable's bounds, so the bounds must be
            // set; using the intrinsic size keeps the dot at its natural size.
            d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
            // The span covers exactly the first character. SPAN_INCLUSIVE_EXCLUSIVE would extend
            // it only to text inserted at its start, and this text is never edited after it is
            // set.
            sb.setSpan(VerticallyCenteredImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return sb
        }

        fun bindPermission(permission: AuthScopes.Permission) {
            permissionText.text = createPermissionSpan(permission.title)
        }
    }
}
