/*
 * Asks a user finishing social registration for a phone number so an SMS code can be sent, with an
 * option to skip the step. onPhoneNumberReady rejects an empty field through the normal error
 * path. Otherwise it asks the view model to request an SMS, using a track that carries the number
 * and the track's confirm method. Skipping, from the menu or the optional button, sends the
 * current track to the router's skipSocialRegistration.
 */
package com.yandex.passport.internal.ui.domik.social.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.RegFlowEvent;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.network.exception.ApiErrorException;
import com.yandex.passport.internal.ui.domik.common.BasePhoneNumberFragment;
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment;
import com.yandex.passport.legacy.ViewUtils;

public class PhoneNumberFragment extends BasePhoneNumberFragment<SocialRegPhoneNumberViewModel, SocialDomikFragment> {

    public static final String TAG = PhoneNumberFragment.class.getCanonicalName();

    public static PhoneNumberFragment newInstance(@NonNull SocialDomikFragment parentFragment) {
        return createFragment(parentFragment, PhoneNumberFragment::new);
    }

    @Override
    protected SocialRegPhoneNumberViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        K1(!getDomikComponent().getFrozenExperiments().isOptionsMenuDisabled());
        return getDomikComponent().newSocialRegPhoneNumberViewModel();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        // The skip item is visible only when the track allows skipping.
        menu.findItem(R.id.action_skip).setVisible(track.isSkipAllowed());
    }

    @Override
    protected boolean isRetryEnabled() {
        // Retry is turned on for this screen in every case.
        return true;
    }

    @Override
    protected boolean isInlineError(@NonNull String errorCode) {
        // Every error code, including the empty-phone one raised below, is shown inline.
        return true;
    }

    @Override
    protected void onPhoneNumberReady() {
        String number = phoneNumberInput.getText().toString();
        if (TextUtils.isEmpty(number)) {
            // An empty field is not sent on: a local ApiErrorException with the code phone.empty
            // is mapped like a server error and handled as an event.
            handleEvent(viewModel.getErrorMapper().exceptionToErrorCode(new ApiErrorException("phone.empty")));
        } else {
            // No check beyond emptiness happens here; the typed text goes along unchanged.
            viewModel.requestSms(track.withPhoneNumber(number), track.getConfirmMethod());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportSocialRegistrationSkip();
            // The menu path reports RegFlowEvent.skip alongside the general skip report before
            // routing away.
            statefulReporter.reportEvent(RegFlowEvent.skip);
            getDomikComponent().getDomikRouter().skipSocialRegistration(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_PHONE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The message comes from the account's registration info, so the track must hold an
        // account when the view is created.
        String message = track.getAccount().getRegistrationInfo().getMessage();
        ViewUtils.setTextOrDefault(messageText, message, R.string.passport_social_reg_default_message);

        Button skipButton = view.findViewById(R.id.button_skip);
        // Layouts without a skip button are allowed; when present, the button routes like the menu
        // item but sends no reporter events.
        if (skipButton != null) {
            skipButton.setOnClickListener(this::onSkipClicked);
            skipButton.setVisibility(track.isSkipAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    private void onSkipClicked(View view) {
        getDomikComponent().getDomikRouter().skipSocialRegistration(track);
    }
}
