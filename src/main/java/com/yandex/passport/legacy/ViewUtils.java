/*
 * Static UI helpers for the keyboard, theme attribute lookups, dp conversion, text and margin
 * setters, and the legal-agreement text. setEulaText is the main path: it builds an HTML string
 * from resource formats and the link helpers, turns it into spans drawn without underlines, and
 * routes each click through handleLegalLinkClick, which reports the document and opens it in
 * WebViewActivity. The agreement and privacy URLs come from PassportProperties after normalizeUrl,
 * with resource strings as the fallback. No method keeps state between calls.
 */
package com.yandex.passport.legacy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.api.Theme;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.ui.AccessibilityHelper;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.internal.ui.webview.webcases.ViewLegalWebCase;
import com.yandex.passport.internal.ui.webview.webcases.WebCase2;
import com.yandex.passport.internal.util.LinkClickMovementMethod;

import java.util.Locale;

@Deprecated
public class ViewUtils {

    public static void showKeyboard(final View view, final TextView textView) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // The receiver is bound to a main-looper Handler, so onReceiveResult runs on the UI thread
        // once the input method answers; with a null textView the callback does nothing.
        final ResultReceiver resultReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (textView != null) {
                    AccessibilityHelper.INSTANCE.sendFocusEvent(view);
                    textView.requestFocus();
                    AccessibilityHelper.INSTANCE.announceText(textView);
                }
            }
        };

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view takes focus before the keyboard is requested for it; a missing
        // InputMethodManager just skips the request.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(
                    view,
                    0,
                    resultReceiver
            );
        }
    }

    public static void setEulaText(final DomikStatefulReporter reporter, PassportProperties accountSdkProperties, final TextView textView, final Theme theme) {
        final Context context = textView.getContext();

        // This agreement-type resource picks the text variant below; isTaxiBuild reads the same
        // resource.
        String eulaAgreementType = context.getString(R.string.passport_use_eula_agreement);
        final String eulaUrl = getUserAgreementUrl(context, accountSdkProperties);
        final String privacyPolicyUrl = getPrivacyPolicyUrl(context, accountSdkProperties);
        final String walletLicenseUrl = context.getString(R.string.passport_eula_wallet_license_url);
        final String taxiAgreementUrl = context.getString(R.string.passport_eula_taxi_agreement_url_override);

        final String eulaText = context.getString(R.string.passport_eula_user_agreement_text);
        final String privacyDoText = context.getString(R.string.passport_eula_privacy_policy_text);
        final String walletLicense = context.getString(R.string.passport_eula_wallet_license_text);
        final String taxiLicense = context.getString(R.string.passport_eula_taxi_agreement_text_override);

        String text;
        // Three variants: type "taxi" (any case) gives three links with the taxi agreement first;
        // a package name with the fixed money prefix or type "money" gives three links ending with
        // the wallet license; anything else gives only the user agreement and privacy policy
        // links, each an anchor wrapped in bold tags.
        if (isTaxiBuild(context)) {
            text = context.getString(R.string.passport_eula_reg_taxi_format_android, wrapBold(makeLink(taxiAgreementUrl, taxiLicense)), wrapBold(makeLink(eulaUrl, eulaText)), wrapBold(makeLink(privacyPolicyUrl, privacyDoText)));
        } else if (context.getPackageName().startsWith("ru.yandex.money") || "money".equalsIgnoreCase(eulaAgreementType)) {
            text = context.getString(R.string.passport_eula_reg_money_format_android, wrapBold(makeLink(eulaUrl, eulaText)), wrapBold(makeLink(privacyPolicyUrl, privacyDoText)), wrapBold(makeLink(walletLicenseUrl, walletLicense)));
        } else {
            text = context.getString(R.string.passport_eula_reg_format_android, wrapBold(makeLink(eulaUrl, eulaText)), wrapBold(makeLink(privacyPolicyUrl, privacyDoText)));
        }
        // Html.fromHtml turns each anchor into a URLSpan; the loop swaps each one for a
        // NoUnderlineUrlSpan over the same range, reading start and end before removal because the
        // positions are gone once the span is removed.
        SpannableString span = new SpannableString(Html.fromHtml(text));
        URLSpan[] urls = span.getSpans(0, span.length(), URLSpan.class);
        for (URLSpan url : urls) {
            int start = span.getSpanStart(url);
            int end = span.getSpanEnd(url);
            span.removeSpan(url);
            span.setSpan(new NoUnderlineUrlSpan(url.getURL()), start, end, 0);
        }
        textView.setText(span);

        // The handler receives the href of the tapped link, which is the exact URL string given to
        // makeLink, so the equality checks in handleLegalLinkClick can tell the documents apart.
        textView.setMovementMethod(new LinkClickMovementMethod(link -> handleLegalLinkClick(eulaUrl, reporter, privacyPolicyUrl, walletLicenseUrl, taxiAgreementUrl, textView, theme, link)));
    }

    /**
     * Resolves the color resource against the context and applies it as the indeterminate tint for
     * every state.
     */
    public static void setProgressTint(Context context, ProgressBar progressBar, int colorId) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, colorId)));
    }

    /**
     * Copies some debug info to clipboard of Android device
     * @param context context for receiving clipboard
     * @param debugInfo debug info in String
     */
    public static void copyToClipboard(Context context, String debugInfo) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText("AM debug info", debugInfo);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static boolean getThemeBoolean(Resources.Theme theme, int attr) {
        // Reads a single attribute; the finally block recycles the TypedArray even if the lookup
        // throws, and a missing attribute yields false.
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getBoolean(0, false);
        } finally {
            typedArray.recycle();
        }
    }

    public static int getThemeColor(Resources.Theme theme, int attr, int defaultColor) {
        // A missing attribute yields defaultColor; the TypedArray is recycled in every case.
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getColor(0, defaultColor);
        } finally {
            typedArray.recycle();
        }
    }

    public static Drawable getThemeDrawable(Context context, Resources.Theme theme, int attr, int defaultResId) {
        // When the theme lacks the attribute, defaultResId is loaded instead.
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attr});
        try {
            int resId = typedArray.getResourceId(0, defaultResId);
            return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Uses the configured user agreement URL after normalizeUrl, or the resource default when it
     * is null or empty; the default is returned as-is, without normalizing.
     */
    public static String getUserAgreementUrl(Context context, PassportProperties accountSdkProperties) {
        String eulaUrl = accountSdkProperties.getUserAgreementUrl();
        if (eulaUrl == null || TextUtils.isEmpty(eulaUrl)) {
            eulaUrl = context.getString(R.string.passport_eula_user_agreement_url);
        } else {
            eulaUrl = normalizeUrl(eulaUrl);
        }
        return eulaUrl;
    }

    /**
     * Same rule as getUserAgreementUrl, applied to the privacy policy URL.
     */
    public static String getPrivacyPolicyUrl(Context context, PassportProperties accountSdkProperties) {
        String privacyPolicyUrl = accountSdkProperties.getPrivacyPolicyUrl();
        if (privacyPolicyUrl == null || TextUtils.isEmpty(privacyPolicyUrl)) {
            privacyPolicyUrl = context.getString(R.string.passport_eula_privacy_policy_url);
        } else {
            privacyPolicyUrl = normalizeUrl(privacyPolicyUrl);
        }
        return privacyPolicyUrl;
    }

    /**
     * Colors only the first character of the login; an empty login gets no span, since the 0..1
     * range would not fit.
     */
    public static Spannable createHighlightedLogin(Context context, String login) {
        Spannable text = new SpannableString(login);
        if (!TextUtils.isEmpty(login)) {
            final int firstCharColor = androidx.core.content.ContextCompat.getColor(
                    context, R.color.passport_login_first_character);
            text.setSpan(
                    new ForegroundColorSpan(firstCharColor),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Hides the keyboard through the view's window token; a view with no context or no input
     * method service is left as is.
     */
    public static void hideKeyboard(View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isYapDevice(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.type.yap");
    }

    /**
     * True only when the agreement-type resource equals "taxi", ignoring case; setEulaText uses
     * this to pick the taxi text.
     */
    public static boolean isTaxiBuild(Context context) {
        String eulaAgreementType = context.getString(R.string.passport_use_eula_agreement);
        return "taxi".equalsIgnoreCase(eulaAgreementType);
    }

    public static boolean hasThemeResource(Resources.Theme theme, int attr) {
        // -1 is the not-found value, so any resolved resource ID counts as present.
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attr});
        try {
            int resId = typedArray.getResourceId(0, -1);
            return resId != -1;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Reports which legal document was clicked and opens it in a web view.
     */
    private static void handleLegalLinkClick(String eulaUrl, DomikStatefulReporter reporter, String privacyPolicyUrl, String walletLicenseUrl, String taxiAgreementUrl, TextView textView, Theme theme, String link) {
        // Reports at most one document: the first URL equal to link wins, and an unmatched link
        // reports nothing. The web view opens in every case, always against the production
        // environment.
        if (TextUtils.equals(link, eulaUrl)) {
            reporter.reportUserAgreementOpened();
        } else if (TextUtils.equals(link, privacyPolicyUrl)) {
            reporter.reportPrivacyPolicyOpened();
        } else if (TextUtils.equals(link, walletLicenseUrl)) {
            reporter.reportWalletLicenseOpened();
        } else if (TextUtils.equals(link, taxiAgreementUrl)) {
            reporter.reportTaxiAgreementOpened();
        }

        Intent intent = WebViewActivity.createIntent(Environment.PRODUCTION, textView.getContext(), theme,  WebCase2.VIEW_LEGAL, ViewLegalWebCase.Companion.createArguments(link));
        textView.getContext().startActivity(intent);
    }

    /**
     * Lowercases the url and makes sure it has at least the root path.
     */
    private static String normalizeUrl(String url) {
        // Lowercasing uses Locale.US so the result does not depend on the device locale. The URL
        // is rebuilt from its parts with an empty path replaced by "/", so a URL with only scheme
        // and host gains a trailing slash, while query and fragment are kept.
        Uri parsed = Uri.parse(url.toLowerCase(Locale.US));
        return new Uri.Builder()
                .scheme(parsed.getScheme())
                .authority(parsed.getAuthority())
                .path(TextUtils.isEmpty(parsed.getPath()) ? "/" : parsed.getPath())
                .query(parsed.getQuery())
                .fragment(parsed.getFragment())
                .build()
                .toString();
    }

    /**
     * URLSpan that keeps the default link drawing but turns underlining off; setEulaText puts it
     * in place of the spans that Html.fromHtml creates.
     */
    private static class NoUnderlineUrlSpan extends URLSpan {

        public NoUnderlineUrlSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first and sets the link color and underline, then the underline is
            // cleared.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Depth-first walk: a ProgressBar is tinted, any other ViewGroup passes the color down to each
     * child, and plain views are left alone.
     */
    public static void setProgressTintRecursive(View v, int colorRes) {
        if (v instanceof ProgressBar) {
            setProgressTint(v.getContext(), (ProgressBar) v, colorRes);
        } else {
            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setProgressTintRecursive(viewGroup.getChildAt(i), colorRes);
                }
            }
        }
    }

    public static void sendReportEmail(Context context, String body) {
        // Opens an email composer with a fixed recipient and subject and the given body;
        // startActivity throws ActivityNotFoundException if no app accepts the intent.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Example Accounts report");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    /**
     * Присваивает запрошенную ориентацию, игнорируя IllegalStateException,
     * и возвращает текущую ориентацию для дальнейшего её восстановления.
     */
    @Deprecated
    public static int setScreenOrientation(Activity activity, int orientation) {
        // The previously requested value is read before the change, so it is returned even when
        // the change is swallowed.
        int currentOrientation = activity.getRequestedOrientation();
        try {
            activity.setRequestedOrientation(orientation);
        } catch (IllegalStateException ignored) {
        }
        return currentOrientation;
    }

    public static void setTextOrDefault(TextView textView, String text, int defaultText) {
        // Null or empty text falls back to the string resource defaultText.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(defaultText);
        }
    }

    public static void setTextOrHide(TextView textView, String text) {
        // Null or empty text clears the view and hides it with GONE, so it takes no layout space;
        // otherwise the text is shown and the view made visible.
        boolean emptyText = TextUtils.isEmpty(text);
        textView.setText(emptyText ? "" : text);
        textView.setVisibility(emptyText ? View.GONE : View.VISIBLE);
    }

    /**
     * topMargin is given in dp and converted here; the view's layout params must be
     * MarginLayoutParams or the cast throws.
     */
    public static void setTopMargin(View view, int topMargin) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = dpToPx(view.getContext(), topMargin);
        view.setLayoutParams(params);
    }

    /**
     * The float result is truncated, not rounded: 3 dp at density 1.5 gives 4.5, returned as 4.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    public static boolean isLandscape(View v) {
        return v.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The markup from wrapBold and makeLink is parsed by Html.fromHtml in setEulaText; the
     * arguments are inserted unchanged.
     */
    public static String wrapBold(String string) {
        return String.format("<b>%s</b>", string);
    }

    private static String makeLink(String url, String text) {
        return String.format("<a href='%s'>%s</a>", url, text);
    }
}
