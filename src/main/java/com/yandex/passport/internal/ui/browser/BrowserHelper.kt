/*
 * Picks, resolves and launches browsers for URLs and builds the app's redirect URIs.
 * getDefaultBrowserPackage takes the default handler of a fixed https URL if it is a known
 * browser, else scans every handler and keeps the one earliest in SupportedBrowser. The open
 * methods try a named package, then fall back to an untargeted ACTION_VIEW intent.
 */
package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils

object BrowserHelper {

    /**
     * [enum]s position corresponds to browsers priority
     */
    enum class SupportedBrowser(val packageName: String) {
        YA_BRO("com.yandex.browser"),
        YA_BRO_BETA("com.yandex.browser.beta"),
        YA_BRO_ALPHA("com.yandex.browser.alpha"),

        YA_SEARCHAPP("com.yandex.searchapp"),
        YA_SEARCHAPP_BETA("com.yandex.searchapp.beta"),
        YA_START("ru.yandex.searchplugin"),
        YA_START_BETA("ru.yandex.searchplugin.beta"),
        CHROME("com.android.chrome"),
        CHROME_BETA("com.android.chrome.beta"),
        CHROME_DEV("com.android.chrome.dev"),
        FIREFOX("org.mozilla.firefox"),
        HUAWEI("com.huawei.browser"),
        OPERA("com.opera.browser"),
        SAMSUNG("com.sec.android.app.sbrowser");

        /**
         * The set is rebuilt on each read and holds the entries with ordinals 0 to 6, so the other
         * browsers never count as preferred.
         */
        companion object {
            /**
             * Browsers checked by [hasPreferredBrowserInstalled]
             */
            val preferredBrowsers: Set<SupportedBrowser>
                get() = setOf(
                    YA_BRO, YA_BRO_BETA, YA_BRO_ALPHA, YA_SEARCHAPP, YA_SEARCHAPP_BETA, YA_START, YA_START_BETA
                )
        }
    }

    /**
     * Shared by getDefaultBrowserPackage and resolveUrlActivity; isDefaultBrowserIn passes
     * MATCH_DEFAULT_ONLY alone.
     */
    val queryFlags: Int
        get() = PackageManager.MATCH_ALL or PackageManager.MATCH_DEFAULT_ONLY

    /**
     * In worst case we perform 2 queries
     */
    @JvmStatic
    fun getDefaultBrowserPackage(packageManager: PackageManager): String? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru/"))

        // First query: if the single resolved handler is any SupportedBrowser, return it at once,
        // whatever its priority.
        packageManager.resolveActivity(intent, queryFlags)?.let { resolveInfo ->
            val targetPackage = resolveInfo.activityInfo.packageName

            for (browser in SupportedBrowser.values()) {
                if (TextUtils.equals(targetPackage, browser.packageName)) {
                    return targetPackage
                }
            }
        }
        // Second query, reached when nothing resolved or the resolved package is not in the enum.
        val list = packageManager.queryIntentActivities(intent, queryFlags)

        // Pick the supported browser with the highest priority among the ones that can handle the intent
        var bestBrowser: SupportedBrowser? = null
        // Lower ordinal wins: with Firefox (10) and Chrome (7) both in the list, Chrome replaces
        // Firefox or is kept over it, regardless of list order.
        for (resolveInfo in list) {
            for (browser in SupportedBrowser.values()) {
                if (resolveInfo.activityInfo.packageName == browser.packageName &&
                    (bestBrowser == null || bestBrowser.ordinal > browser.ordinal)
                ) {
                    bestBrowser = browser
                }
            }
        }
        return bestBrowser?.packageName
    }

    @JvmStatic
    fun getSocialRedirectPrefix(context: Context) = String.format("%s.%s://%s/", context.packageName, "passport", "social")

    @JvmStatic
    fun getPassportRedirectUri(context: Context): Uri = Uri.Builder()
        .scheme("${context.packageName}.passport")
        .authority("n2b_auth")
        .build()

    /**
     * Unlike getDefaultBrowserPackage, this checks only the single resolved handler and never
     * falls back to listing all handlers; an empty set returns false without querying.
     */
    private fun isDefaultBrowserIn(packageManager: PackageManager, preferredBrowsers: Set<SupportedBrowser>): Boolean {
        if (preferredBrowsers.isEmpty()) {
            return false
        }

        val resolvedPackage =
            /* Try to resolve browser intent */
            packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru/")), PackageManager.MATCH_DEFAULT_ONLY)
                ?.activityInfo
                ?.packageName
                /* No default browser resolved */
                ?: return false

        return preferredBrowsers.any { preferredBrowser -> preferredBrowser.packageName == resolvedPackage }
    }

    /**
     * Take redirect uri and compare it by [Uri.scheme] and [Uri.authority]
     */
    @JvmStatic
    fun isPassportRedirect(context: Context, uri: Uri): Boolean {
        val passportRedirectUri = getPassportRedirectUri(context)
        // Path, query and fragment are ignored; a URI without scheme or authority gives false.
        return passportRedirectUri.scheme.equals(uri.scheme, ignoreCase = true) && passportRedirectUri.authority.equals(uri.authority, ignoreCase = true)
    }

    /**
     * Opens [url] in the given [browser]; if it is missing, falls back to [openInBrowser] and returns false.
     */
    fun openInSpecificBrowser(activity: Activity, url: String, browser: SupportedBrowser?): Boolean {
        // A null browser opens the URL untargeted and counts as success.
        if (browser == null) {
            openInBrowser(activity, url)
            return true
        }

        // Only ActivityNotFoundException is caught; other failures from startActivity reach the
        // caller.
        return try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

            browserIntent.setPackage(browser.packageName)
            browserIntent.addFlags(268435456)
            activity.startActivity(browserIntent)
            true
        } catch (e: ActivityNotFoundException) {
            // openInBrowser runs outside the try, so its exceptions reach the caller.
            openInBrowser(activity, url)
            false
        }
    }

    /**
     * Стандартное открывание действием ACTION_VIEW
     */
    fun openInBrowser(activity: Activity, url: String) {
        // No package is set, so the system chooses the handler.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }

    /**
     * True when some activity resolves an ACTION_VIEW intent for the URL under queryFlags.
     */
    fun canResolveUrl(packageManager: PackageManager, url: String) = resolveUrlActivity(packageManager, url) != null

    private fun resolveUrlActivity(packageManager: PackageManager, url: String): ResolveInfo? {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return packageManager.resolveActivity(intent, queryFlags)
    }

    fun hasPreferredBrowserInstalled(packageManager: PackageManager): Boolean {
        return isDefaultBrowserIn(packageManager, SupportedBrowser.preferredBrowsers)
    }


    /**
     * Same as createTargetedBrowserIntent with no target package and skipping disabled.
     */
    @JvmStatic
    fun createBrowserIntent(context: Context, uri: Uri): Intent = createTargetedBrowserIntent(context, uri)

    /**
     * Without JvmOverloads, Java callers must pass all four arguments; Kotlin callers may rely on
     * the defaults.
     */
    @JvmStatic
    fun createTargetedBrowserIntent(
        context: Context,
        uri: Uri,
        targetPackageName: String? = null,
        skipSettingTargetPackageName: Boolean = false
    ): Intent = SocialBrowserActivity.createIntent(context, uri, targetPackageName, skipSettingTargetPackageName)
}
