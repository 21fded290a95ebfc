/*
 * Shows a captcha image during password login and sends the typed answer through password
 * authorization. newInstance stores the track and the captcha URL in the arguments; onCreate
 * starts loading that URL, and the view model then supplies the bitmap to display and any new URL
 * to load. Submitting an empty answer posts a local error, otherwise the answer goes to
 * authorizeByPassword with a captcha analytics source; the reload button calls authorizeByPassword
 * with no answer and the flag set to true. A "captcha.required" error clears the answer and is
 * shown inline.
 */
package com.yandex.passport.internal.ui.domik.captcha;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.util.EditableTextWatcher;
import com.yandex.passport.legacy.Preconditions;

public class CaptchaFragment extends BaseDomikFragment<CaptchaViewModel, AuthTrack> {
    public static final String CANONICAL_NAME = CaptchaFragment.class.getCanonicalName();

    /**
     * Argument key under which newInstance stores the captcha URL and onCreate reads it back.
     */
    private static final String CAPTCHA_URL = "captcha_url";

    private ImageView captchaImage;

    private EditText captchaInput;


    private void submitCaptcha(View view) {
        statefulReporter.reportNextPressed();

        String captchaAnswer = captchaInput.getText().toString();
        // An empty answer is not sent; it becomes the local.captcha_empty error, which
        // isInlineError accepts for inline display.
        if (TextUtils.isEmpty(captchaAnswer)) {
            viewModel.getErrors().postValue(new ErrorCode("local.captcha_empty"));
            return;
        }
        // The track passed carries the captcha analytics source, and the last argument is false,
        // unlike the reload path.
        viewModel.authorizeByPassword(track.withAnalyticsFrom(AnalyticsFromValue.Companion.captcha()), captchaAnswer, false);
    }

    private void showCaptchaImage(Bitmap captchaBitmap) {
        captchaImage.setImageBitmap(captchaBitmap);
        captchaImage.setVisibility(View.VISIBLE);
    }

    public static CaptchaFragment newInstance(AuthTrack track, String captchaUrl) {
        final CaptchaFragment captchaFragment = BaseDomikFragment.createFragment(track, CaptchaFragment::new);

        // The bundle was created by createFragment, so it already holds the track and only the URL
        // is added.
        Bundle args = captchaFragment.getArguments();
        args.putString(CAPTCHA_URL, captchaUrl);

        return captchaFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        captchaInput = view.findViewById(R.id.edit_captcha);
        captchaImage = view.findViewById(R.id.image_captcha);

        // The next button is looked up again with the same id as in the base class, and it must
        // exist here since the listener is set without a null check.
        nextButton = view.findViewById(R.id.button_next);
        nextButton.setOnClickListener(this::submitCaptcha);
        view.findViewById(R.id.button_captcha_reload).setOnClickListener(this::reloadCaptcha);

        // Every edit of the answer resets the error view to its design visibility.
        captchaInput.addTextChangedListener(new EditableTextWatcher(this::onCaptchaTextChanged));

        //Hide captcha image until it will be loaded
        captchaImage.setVisibility(View.INVISIBLE);

        showErrorWithText(captchaInput, messageView);

        // Both observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed and re-added by the next onViewCreated.
        viewModel.getCaptchaBitmap().observe(getViewLifecycleOwner(), this::showCaptchaImage);
        viewModel.getCaptchaUrl().observe(getViewLifecycleOwner(), this::onCaptchaUrlChanged);
    }

    @Override
    protected boolean isInlineError(@NonNull String message) {
        // Only these two codes are shown inline; all others follow the base routing.
        return "captcha.required".equals(message)
            || "local.captcha_empty".equals(message);
    }

    @Override
    protected void handleEvent(@NonNull ErrorCode errorCode) {
        String message = errorCode.getErrorCode();
        // captcha.required is handled here before the base class sees it so the stale answer is
        // cleared; other codes, including local.captcha_empty, take the base path.
        if ("captcha.required".equals(message)) {
            // clear the answer and show the error inline
            captchaInput.setText("");
            showInlineError(viewModel.getErrorMapper(), errorCode.getErrorCode());
        } else {
            super.handleEvent(errorCode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL argument is mandatory; checkNotNull rejects a fragment not created through
        // newInstance.
        Bundle args = Preconditions.checkNotNull(getArguments());

        viewModel.loadCaptcha(Preconditions.checkNotNull(args.getString(CAPTCHA_URL)));

        // The base onCreate already set statefulReporter from the same global component; this
        // assigns it again from that source.
        PassportProcessGlobalComponent globalComponent = com.yandex.passport.internal.di.PassportDi.getInstance();
        statefulReporter = globalComponent.getStatefulReporter();
    }

    private void reloadCaptcha(View view) {
        viewModel.authorizeByPassword(track, null, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the design provider, so it must contain the ids looked up in
        // onViewCreated.
        return inflater.inflate(getDomikComponent().getDomikDesignProvider().getCaptchaLayout(), container, false);
    }

    private void onCaptchaTextChanged(Editable s) {
        updateErrorViewVisibility();
    }

    private void onCaptchaUrlChanged(String captchaUrl) {
        // Null URLs are ignored, so clearing the URL in the view model does not trigger a load.
        if (captchaUrl != null) {
            viewModel.loadCaptcha(captchaUrl);
        }
    }

    @Override
    protected CaptchaViewModel createViewModel(PassportProcessGlobalComponent component) {
        // The view model is built by the Domik component, not by the global component passed in.
        return getDomikComponent().newCaptchaViewModel();
    }

    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.CAPTCHA_ENTRY;
    }
}
