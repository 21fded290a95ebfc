/*
 * Shows an error state by filling the details views with the app id, the cached device id, the
 * error tag and description, and the current local time. F also wires the back button to post
 * Dismiss, and wires the details area to copy those values to the clipboard and show a toast. The
 * copied text is read back from the views at tap time, so it matches whatever F last wrote.
 * Between d and b the slab holds an orientation lock from OrientationLocker; the lock's handle is
 * kept in subscription and released in b.
 */
package com.yandex.passport.internal.ui.bouncer.error

import app.slab.b_2
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.passport.R
import com.yandex.passport.common.Cancelable
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.internal.clipboard.Clipboard
import com.yandex.passport.internal.ui.OrientationLocker
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import v2.p_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class ErrorSlab(
    private val ui: ErrorSlabLayout,
    private val wishSource: BouncerWishSource,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val clipboardController: Clipboard,
    private val activityOrientationController: OrientationLocker,
) : b_2<ConstraintLayout, ErrorSlabLayout, BouncerState.Error>() {

    /**
     * Cancelable returned by addClient in d, or null before d and after b.
     */
    private var subscription: Cancelable? = null

    override fun B(): ErrorSlabLayout = ui

    override suspend fun F(data: BouncerState.Error) {
        p_2.c(ui.messageLayout.backButton) {
            wishSource.postWish(BouncerAction.Dismiss)
        }
        with(ui.detailsLayout) {
            appIdView.text = applicationDetailsProvider.getAppId()
            // A null device id becomes an empty string, so the copied text still has four lines
            // and the last one is empty.
            deviceIdView.text = analyticalIdentifiersProvider.getCachedIdentifiers().deviceId ?: ""
            // For example, tag "net" with description "timeout" displays as "Error(net, timeout)".
            detailsView.text = "Error(${data.tag}, ${data.description})"
            dateTimeView.text = formatCurrentTime()
        }

        // Tapping the details copies them to the clipboard
        p_2.c(ui.detailsRoot) {
            // The clipboard text comes from the views, not from data, and its order (date, app id,
            // details, device id) differs from the order in which F fills the views.
            clipboardController.copy("errorInfo", buildDetailsText())

            Toast.makeText(ui.ctx, loadToastText(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun b() {
        super.b()
        // The safe call makes b a no-op when d never ran; clearing the field stops a second b from
        // closing the same handle again.
        subscription?.close()
        subscription = null
    }

    override fun d() {
        super.d()
        // The lock lasts until b closes the returned Cancelable.
        subscription = activityOrientationController.addClient(OrientationLocker.LockClient.ERROR_SLAB)
    }

    private fun formatCurrentTime(): String {
        val currentCalendar = Calendar.getInstance()
        // Produces 24-hour time, the zone abbreviation in parentheses, then day.month.year, using
        // the default locale and time zone; each call builds a new formatter.
        return SimpleDateFormat("HH:mm (z) dd.MM.yyyy", Locale.getDefault())
            .format(currentCalendar.time)
    }

    private fun loadToastText(): String {
        return ui.ctx.getString(R.string.passport_error_slab_toast_text);
    }

    private fun buildDetailsText(): String {
        val layout = ui.detailsLayout;
        // Joins four lines with \n and adds no trailing newline.
        return "${layout.dateTimeView.text}\n" +
            "${layout.appIdView.text}\n" +
            "${layout.detailsView.text}\n" +
            "${layout.deviceIdView.text}"
    }

}
