/*
 * Abstract screen that asks for a phone number. It prefills the field with the current country
 * code and formats digits as the user types. onCreate gets the SMS retriever helper and the locale
 * provider from the global DI component and reads two theme flags. On the first onResume it
 * launches the phone hint picker. onActivityResult puts a picked number in the field and hands off
 * through onPhoneNumberReady, the same hook the next button calls. The view model's visibility
 * state decides whether the logo or the spacers and legal text are shown.
 */
package com.yandex.passport.internal.ui.domik.common;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.smsretriever.SmsRetrieverHelper;
import com.yandex.passport.internal.ui.AccessibilityHelper;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.DomikTrack;
import com.yandex.passport.internal.ui.util.EditableTextWatcher;
import com.yandex.passport.internal.util.PhoneCodeUtils;
import logging.LegacyLogger;
import com.yandex.passport.legacy.ViewUtils;

/**
 * Base screen which asks the user for a phone number.
 */
public abstract class BasePhoneNumberFragment<V extends BaseDomikViewModel, T extends DomikTrack>
        extends BaseDomikFragment<V, T> {

    public static final String TAG = BasePhoneNumberFragment.class.getCanonicalName();

    /**
     * Bundle key that keeps hintRequestSent across recreation, so the hint picker is not launched
     * again after, for example, a rotation.
     */
    private static final String SAVE_HINT_REQUEST_SENT = "hint-request-sent";

    /**
     * Request code that sends the hint picker's result into the branch in onActivityResult; other
     * codes go only to super.
     */
    private static final int REQUEST_SMS_RETRIEVER = 100;

    //
    // Base views
    //
    protected EditText phoneNumberInput;
    protected TextView messageText;

    protected View logoView;
    protected Space spacerOne;
    protected Space spacerTwo;
    protected TextView legalText;
    protected Button nextButton2;
    protected CheckBox unsubscribeCheckBox;

    // whether the theme asks to show the keyboard on this screen
    protected boolean keyboardShowed;
    /**
     * True when the theme defines the logo attribute; it is one of the three conditions checked in
     * updateViewsVisibility.
     */
    protected boolean showUberLogo;

    private SmsRetrieverHelper smsRetrieverHelper;
    private LocaleProvider contextUtils;

    /**
     * Set on the first onResume whether or not the launch succeeded, so a failed launch is not
     * retried on each resume.
     */
    protected boolean hintRequestSent = false;

    /**
     * Called by the next button and after the hint picker returns a number; the subclass reads the
     * number from phoneNumberInput.
     */
    protected abstract void onPhoneNumberReady();

    @Override
    protected boolean isInlineError(String errorName) {
        // Every error name counts as inline, whatever its value.
        return true;
    }

    private void onNextClick(View view) {
        // The click is reported before the subclass handles the number.
        statefulReporter.onNextClicked();
        onPhoneNumberReady();
    }

    private void updateViewsVisibility(boolean visibility) {
        // The logo shows only when visibility is false, the theme does not show the keyboard and
        // the theme defines the logo. For example, false, false and true give a VISIBLE logo with
        // the spacers and legal text GONE, and every other combination gives the reverse.
        boolean showSeveralIllusOnLogin = !visibility && !keyboardShowed && showUberLogo;
        logoView.setVisibility(showSeveralIllusOnLogin ? View.VISIBLE : View.GONE);
        // The spacers may be missing from a layout, so they are null-checked; logoView and
        // legalText are used without a check.
        if (spacerOne != null) {
            spacerOne.setVisibility(showSeveralIllusOnLogin ? View.GONE : View.VISIBLE);
        }
        if (spacerTwo != null) {
            spacerTwo.setVisibility(showSeveralIllusOnLogin ? View.GONE : View.VISIBLE);
        }
        legalText.setVisibility(showSeveralIllusOnLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(getDomikComponent().getDomikDesignProvider().getLayoutId(), container, false);
        // On first creation there is no bundle, so hintRequestSent keeps its false default.
        if (savedInstanceState != null) {
            hintRequestSent = savedInstanceState.getBoolean(SAVE_HINT_REQUEST_SENT, false);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hintRequestSent) {
            try {
                LegacyLogger.debug("startIntentSenderForResult");
                // The helper supplies the intent sender; the result comes back to onActivityResult
                // with REQUEST_SMS_RETRIEVER.
                startIntentSenderForResult(smsRetrieverHelper.getIntentSender(), REQUEST_SMS_RETRIEVER, null, 0, 0, 0, null);
            } catch (Exception e) {
                LegacyLogger.error("Failed to send intent for SmsRetriever", e);
                eventReporter.reportError(e);
            }
            hintRequestSent = true;
        } else {
            // On later resumes the error view is refreshed only when the theme shows the keyboard.
            if (keyboardShowed) {
                showErrorWithText(phoneNumberInput, messageText);
            }
            // Reads the prompt text aloud through accessibility services each time the screen
            // comes back.
            AccessibilityHelper.INSTANCE.announceMessage(getView(), messageText.getText());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SAVE_HINT_REQUEST_SENT, hintRequestSent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneNumberInput = view.findViewById(R.id.edit_phone_number);
        messageText = view.findViewById(R.id.text_message);
        logoView = view.findViewById(R.id.image_logo);
        spacerOne = view.findViewById(R.id.spacer_1);
        spacerTwo = view.findViewById(R.id.spacer_2);
        legalText = view.findViewById(R.id.text_legal);
        nextButton2 = view.findViewById(R.id.button_lite_next);
        unsubscribeCheckBox = view.findViewById(R.id.checkbox_unsubscribe_mailing);

        // Formats input using the country taken from the UI language of the locale provider.
        final PhoneNumberFormattingTextWatcher phoneNumberFormattingWatcher =
                new PhoneNumberFormattingTextWatcher(contextUtils.getUiLanguage());
        phoneNumberInput.addTextChangedListener(phoneNumberFormattingWatcher);
        // A second watcher refreshes the error view after every edit, including the setText calls
        // below.
        phoneNumberInput.addTextChangedListener(new EditableTextWatcher(this::onPhoneTextChanged));

        // Проставляем текущий код страны
        phoneNumberInput.setText(PhoneCodeUtils.getPhoneCode(requireContext()));
        // Puts the caret after the prefilled country code so that typing appends to it.
        phoneNumberInput.setSelection(phoneNumberInput.getText().length());

        // Wires the inherited nextButton, not nextButton2.
        nextButton.setOnClickListener(this::onNextClick);
        phoneNumberInput.setContentDescription(messageText.getText());

        // Update visibility of UI elements when the view model's state changes
        domikViewModel.visibilityState.observe(getViewLifecycleOwner(), this::updateViewsVisibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SMS_RETRIEVER) {
            // When no number comes back, the field keeps what it had and the user goes on by hand.
            final String phoneNumber = smsRetrieverHelper.extractPhoneNumber(resultCode, data);
            if (phoneNumber != null) {
                phoneNumberInput.setText(phoneNumber);
                onPhoneNumberReady();
            }

            if (keyboardShowed) {
                showErrorWithText(phoneNumberInput, messageText);
            }
        }
        // Super is always called, for this request code as well as for others.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies and theme flags are read before super.onCreate, so they are already set
        // when the view callbacks use them.
        PassportProcessGlobalComponent passportProcessGlobalComponent = PassportDi.getGlobalComponent();
        smsRetrieverHelper = passportProcessGlobalComponent.getSmsRetrieverHelper();
        contextUtils = passportProcessGlobalComponent.getContextUtils();
        keyboardShowed = ViewUtils.getThemeBoolean(requireActivity().getTheme(), R.attr.passportPhoneNumberScreenKeyboardShowed);
        showUberLogo = ViewUtils.hasThemeResource(requireActivity().getTheme(), R.attr.passportUberLogo);
        super.onCreate(savedInstanceState);
    }

    private void onPhoneTextChanged(Editable s) {
        updateErrorViewVisibility();
    }
}
