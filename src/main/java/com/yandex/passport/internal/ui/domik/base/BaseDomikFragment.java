/*
 * Supplies the shared behaviour of the authentication screen fragments: onCreate reads the track
 * from the arguments and binds the activity-wide CommonViewModel and the global reporters, and
 * onViewCreated finds the common views and applies the font, logo and legal text. Errors reaching
 * handleEvent are reported and routed by the view model's DomikErrorMapper to message text, an
 * external auth redirect, a retry dialog, an inline error chosen by the subclass, or the common
 * view model. onResume and onPause bracket each screen with start and end reports unless the
 * subclass returns Screen.NONE, and onPause also flushes errors left pending or awaiting retry.
 * Subclasses must be built through createFragment so the track argument exists.
 */
package com.yandex.passport.internal.ui.domik.base;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.ui.AccessibilityHelper;
import com.yandex.passport.internal.ui.AlertDialogBuilder;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.base.BaseFragment;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.domik.DomikErrorMapper;
import com.yandex.passport.internal.ui.domik.DomikTrack;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.util.LogoImageUtils;
import com.yandex.passport.legacy.ViewUtils;
import com.yandex.passport.legacy.Preconditions;

import java.util.concurrent.Callable;

/**
 * Base fragment for auth methods
 *
 * @param <V> View model for fragment
 */
public abstract class BaseDomikFragment<V extends BaseDomikViewModel, T extends DomikTrack> extends BaseFragment<V> {

    /**
     * The view fields are null until onViewCreated, and stay null afterwards when the layout has
     * no view with the matching id.
     */
    @Nullable
    protected TextView messageView;

    @Nullable
    protected TextView errorView;

    @Nullable
    protected Button nextButton;

    @Nullable
    protected ScrollView scrollView;

    @Nullable
    private View progressView;
    /**
     * Shared by every fragment of the hosting activity, because onCreate obtains it from the
     * activity's ViewModelProvider.
     */
    protected CommonViewModel domikViewModel;
    /**
     * Null if the font resource could not be loaded; applyTypeface then passes null to each
     * TextInputLayout.
     */
    @Nullable
    private Typeface typeface;
    /**
     * Read from the "track" argument in onCreate; a fragment without that argument fails there.
     */
    protected T track;
    protected DomikStatefulReporter statefulReporter;
    protected AnalyticsReporter eventReporter;
    protected CompositeFlagResolver flagRepository;
    /**
     * Only the "action.required_external_or_native" code redirects, with the DomikRouter opening
     * the track's external-auth variant; any other external action is posted and reported like an
     * ordinary error.
     */
    private void handleExternalAction(@NonNull ErrorCode errorCode) {
        if ("action.required_external_or_native".equals(errorCode.getErrorCode())) {
            getDomikComponent().getDomikRouter().onAuthTrack(track.getAuthTrackForExternal());
        } else {
            reportAndShowError(errorCode);
        }
    }

    /**
     * Posts the error to the activity-wide view model and records it with the stateful reporter.
     */
    private void reportAndShowError(@NonNull ErrorCode errorCode) {
        domikViewModel.postError(errorCode);
        statefulReporter.reportError(errorCode);
    }

    /**
     * The creator is a Callable so subclasses can pass a constructor reference such as
     * CaptchaFragment::new; any checked exception it throws is rethrown wrapped in a
     * RuntimeException.
     */
    protected static <F extends BaseDomikFragment> F createFragment(@NonNull DomikTrack track, @NonNull Callable<F> fragmentCreator) {
        F fragment;
        try {
            fragment = fragmentCreator.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The arguments are a fresh bundle holding the track's bundle entries, which onCreate
        // later reads back under the key "track"; subclasses may add their own keys to the same
        // bundle afterwards.
        Bundle args = new Bundle();
        args.putAll(track.toBundle());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * isRetryEnabled is false by default, so the error is posted as retryable; a subclass
     * returning true retries at once instead.
     */
    private void processError(@NonNull ErrorCode errorCode) {
        if (isRetryEnabled()) {
            domikViewModel.retry();
        } else {
            domikViewModel.postRetryableError(errorCode);
        }
    }

    /**
     * Walks the view tree depth-first: a TextInputLayout gets the typeface and its children are
     * not visited, any other ViewGroup is searched recursively, and leaf views are left unchanged.
     */
    private void applyTypeface(View view) {
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyTypeface(viewGroup.getChildAt(i));
            }
        }
    }

    protected void showErrorText(@NonNull String errorCode) {
        SpannableStringBuilder stringBuilder = SpannableStringBuilder.valueOf(Y(((BaseDomikViewModel) viewModel).errorMapper.getMessage(errorCode)));
        // The span covers the whole text, from 0 to its length, enlarging it to 1.2 times its
        // normal size before it is stored as the shared message.
        stringBuilder.setSpan(new RelativeSizeSpan(1.2f), 0, stringBuilder.length(), 0);
        domikViewModel.setMessage(stringBuilder);

        // The same styled text is announced for accessibility services on this fragment's root
        // view.
        AccessibilityHelper.INSTANCE.announceMessage(getView(), stringBuilder);
    }

    /**
     * Display inline error
     * <p>
     * Default implementation - puts the mapped message into errorView.
     */
    protected void showInlineError(ErrorMapper errorMapper, @NonNull String errorCode) {
        // Layouts without a text_error view cannot show inline errors, so nothing happens.
        if (errorView == null) {
            return;
        }
        errorView.setText(errorMapper.getMessage(errorCode));
        errorView.setVisibility(View.VISIBLE);

        // Accessibility focus moves to the error so it is read out.
        AccessibilityHelper.INSTANCE.focusView(errorView);

        if (scrollView != null) {
            // Posting defers the scroll until after the current message, so the error view, made
            // visible just above, can be laid out and report its bottom edge.
            scrollView.post(this::scrollToErrorView);
        }
    }

    @Override
    public void onPause() {
        // An error left pending in the shared view model is handed to this fragment's errors and
        // then cleared so it is not delivered twice.
        ErrorCode pendingError = domikViewModel.getPendingError();
        if (pendingError != null) {
            viewModel.getErrors().o(pendingError);
            domikViewModel.setPendingError(null);
        }
        // A stored retry error is either retried or posted as retryable, according to
        // isRetryEnabled.
        ErrorCode retryError = domikViewModel.getRetryError();
        if (retryError != null) {
            processError(retryError);
        }
        super.onPause();
        // Before the screen end is reported, the registration origin is set from a RegTrack or
        // cleared for any other track, so an origin left by an earlier screen is not reused.
        if (getReporterScreen() != DomikStatefulReporter.Screen.NONE) {
            if (track instanceof RegTrack) {
                statefulReporter.setRegOrigin(((RegTrack) track).getRegOrigin());
            } else {
                statefulReporter.setRegOrigin(null);
            }
            reportScreenEnd();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Screens returning Screen.NONE are not reported, matching the check in onPause so start
        // and end events stay paired.
        if (getReporterScreen() != DomikStatefulReporter.Screen.NONE) {
            reportScreenStart();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing font resource is tolerated; typeface then stays null.
        try {
            typeface = ResourcesCompat.getFont(requireContext(), R.font.ys_text_regular);
        } catch (Resources.NotFoundException ignored) {
            // font is not available
        }
        applyTypeface(view);
        super.onViewCreated(view, savedInstanceState);
        nextButton = view.findViewById(R.id.button_next);
        errorView = view.findViewById(R.id.text_error);
        messageView = view.findViewById(R.id.text_message);
        progressView = view.findViewById(R.id.progress);
        scrollView = view.findViewById(R.id.scroll_view);
        ViewUtils.setProgressTintRecursive(view, R.color.passport_progress_bar);
        // The error view starts with the visibility the design provider prescribes, not the one in
        // the layout.
        updateErrorViewVisibility();
        final ImageView applicationIcon = view.findViewById(R.id.passport_auth_yandex_logo);
        // The logo is set only when the layout contains it, using the frozen experiments and the
        // package name from the track's login properties.
        if (applicationIcon != null) {
            LogoImageUtils.setLogoImage(getDomikComponent().getFrozenExperiments(), applicationIcon, track.getAuthTrack().getLoginProperties().getPackageName());
        }
        final TextView legalTextView = view.findViewById(R.id.text_legal);
        if (legalTextView != null) {
            // The legal text is filled only when the layout has text_legal, with the eula type
            // taken from the auth track.
            ViewUtils.setEulaText(statefulReporter, com.yandex.passport.internal.di.PassportDi.getInstance().getProperties(), legalTextView, track.getAuthTrack().getEulaType());
        }
    }

    /**
     * The error is always reported first; then the first matching check wins: message text,
     * external action, retry dialog, inline display if the subclass accepts the code, or else
     * posting to the shared view model.
     */
    @Override
    protected void handleEvent(@NonNull ErrorCode errorCode) {
        String message = errorCode.getErrorCode();
        statefulReporter.reportError(errorCode);
        DomikErrorMapper errorMapper = ((BaseDomikViewModel) viewModel).getErrorMapper();
        if (errorMapper.isErrorText(message)) {
            showErrorText(message);
        } else if (errorMapper.isExternalAction(message)) {
            handleExternalAction(errorCode);
        } else if (errorMapper.isRetryDialog(message)) {
            showRetryDialog(errorCode);
        // show inline error if view is available or send exception
        } else if (isInlineError(message)) {
            showInlineError(errorMapper, message);
        } else {
            domikViewModel.postError(errorCode);
        }
    }

    /**
     * Does this error should be shown inline
     */
    protected abstract boolean isInlineError(@NonNull String message);

    /**
     * Whether a retryable error is retried at once instead of being posted
     */
    protected boolean isRetryEnabled() {
        // Subclasses override this to return true when an error should be retried immediately.
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        if (progressView != null) {
            // INVISIBLE rather than GONE keeps the progress view's space in the layout, so nothing
            // shifts while loading toggles.
            progressView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }

        // While loading, the next button is disabled unless the frozen experiment keeps buttons
        // enabled.
        if (nextButton != null && !getDomikComponent().getFrozenExperiments().isKeepButtonsEnabledOnLoading()) {
            nextButton.setEnabled(!loading);
        }
    }

    protected void updateErrorViewVisibility() {
        if (errorView != null) {
            // Resets to the design provider's visibility, which also replaces the VISIBLE state
            // set by showInlineError.
            errorView.setVisibility(getDomikComponent().getDomikDesignProvider().getErrorViewVisibility());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so every fragment of the flow shares this instance.
        domikViewModel = new ViewModelProvider(requireActivity()).get(CommonViewModel.class);
        // Both the arguments and the parcelable track must exist; checkNotNull rejects either one
        // missing, which is why fragments are created through createFragment.
        track = Preconditions.checkNotNull(Preconditions.checkNotNull(getArguments()).getParcelable("track"));
        // The reporters and flag resolver come from the process-wide component, not from the Domik
        // component.
        final PassportProcessGlobalComponent globalComponent = com.yandex.passport.internal.di.PassportDi.getInstance();
        statefulReporter = globalComponent.getStatefulReporter();
        eventReporter = globalComponent.getEventReporter();
        flagRepository = globalComponent.getFlagRepository();
        K1(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * The dialog and button index are ignored; the positive click runs processError.
     */
    private void onRetryClick(ErrorCode errorCode, DialogInterface dialog, int which) {
        processError(errorCode);
    }

    /**
     * Runs only through the post in showInlineError, which is reached only when both errorView and
     * scrollView are non-null; it scrolls to the error view's bottom coordinate.
     */
    private void scrollToErrorView() {
        scrollView.smoothScrollTo(0, errorView.getBottom());
    }

    protected void showRetryDialog(@NonNull ErrorCode errorCode) {
        showErrorDialog(errorCode, (thisDialog, which) -> onRetryClick(errorCode, thisDialog, which));
    }

    /**
     * The dialog cannot be cancelled or closed by an outside touch, so its single positive button,
     * which runs okListener, is the way out.
     */
    private void showErrorDialog(ErrorCode errorCode, final DialogInterface.OnClickListener okListener) {
        DomikErrorMapper errorMapper = ((BaseDomikViewModel) viewModel).getErrorMapper();
        registerDialog(new AlertDialogBuilder(requireContext(), getDomikComponent().getDomikDesignProvider().getTheme())
            .setTitle(errorMapper.getTitle(requireContext()))
            .setMessage(errorMapper.getMessage(errorCode.getErrorCode()))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setPositiveButton(R.string.passport_fatal_error_dialog_button, okListener)
            .create()).show();
    }

    /**
     * Valid only while attached to a DomikActivity: requireActivity throws when detached, and the
     * cast fails for any other activity.
     */
    public DomikComponent getDomikComponent() {
        return ((DomikActivity) requireActivity()).getDomikComponent();
    }

    /**
     * Returning Screen.NONE turns off start and end reporting for the screen.
     */
    public abstract DomikStatefulReporter.Screen getReporterScreen();

    protected void reportScreenStart() {
        statefulReporter.reportScreenStart(getReporterScreen());
    }

    protected void reportScreenEnd() {
        statefulReporter.reportScreenEnd(getReporterScreen());
    }
}
