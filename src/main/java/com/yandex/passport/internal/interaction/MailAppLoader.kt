/*
 * Finds the apps that can handle a mailto send intent and delivers them as OpenWithItem entries on
 * the main thread. load starts loadMailApps in a background task registered with addCanceller.
 * That method queries the package manager and keeps the first activity of each package together
 * with its label and its icon converted to a bitmap. postResult forwards the list through a
 * main-looper Handler, and an empty list is delivered when nothing resolves or
 * ActivityNotFoundException is thrown.
 */
package com.yandex.passport.internal.interaction

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.yandex.passport.internal.ui.domik.openwith.OpenWithItem
import com.yandex.passport.legacy.async.Task
import logging.LogLevel
import logging.Logger

class MailAppLoader(
    private val context: Context,
    private val onSuccessMainThread: (List<OpenWithItem>) -> Unit
) : BaseInteraction() {

    /**
     * Bound to the main looper so onSuccessMainThread is never invoked on the worker thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun load() {
        val task = Task.runInBackground { loadMailApps() }
        addCanceller(task)
    }

    private fun resolveLabel(resolveInfo: ResolveInfo): String {
        val appInfo = resolveInfo.activityInfo.applicationInfo
        // Dots become spaces, so a label such as "Mail.App" is shown as "Mail App".
        return context.packageManager.getApplicationLabel(appInfo)
            .toString()
            .replace('.', ' ')
    }

    private fun loadMailApps() {
        try {
            val mailToReplyTo = Uri.fromParts("mailto", "noreply@mail.example", null)
            val intent = Intent(Intent.ACTION_SENDTO, mailToReplyTo)

            val manager = context.packageManager
            val resolveInfos = manager.queryIntentActivities(intent, 0)
            if (resolveInfos.isEmpty()) {
                postResult(emptyList())
                return
            }

            // One entry per package, in the order the activities were resolved
            val result: MutableMap<String, OpenWithItem> = mutableMapOf()
            for (resolveInfo in resolveInfos) {
                val packageName = resolveInfo.activityInfo.packageName
                // Later activities from an already-seen package are skipped, so its label and icon
                // come from the first match.
                if (result.containsKey(packageName)) {
                    continue
                }

                result[packageName] = OpenWithItem(
                    packageName,
                    resolveLabel(resolveInfo),
                    resolveInfo.loadIcon(manager).toBitmap()
                )
            }

            postResult(result.values.toList())
        } catch (e: ActivityNotFoundException) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "chooseMailAppClient()", e)
            }
            postResult(emptyList())
        }
    }

    private fun Drawable.toBitmap(): Bitmap {
        if (this is BitmapDrawable && this.bitmap != null) {
            return this.bitmap
        }

        // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, are rendered
        // into a 1x1 bitmap so createBitmap gets positive dimensions.
        val bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        // A drawable paints into its bounds, which start empty, so it is stretched to the whole
        // canvas before drawing.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }

    private fun postResult(items: List<OpenWithItem>) {
        handler.post {
            onSuccessMainThread(items)
        }
    }

}
