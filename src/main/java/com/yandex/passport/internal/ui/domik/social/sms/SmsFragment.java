/*
 * Takes the SMS code during social registration and lets the user skip the step. The phone
 * confirmation response given at creation is kept in the fragment arguments. Code entry comes from
 * BaseSmsFragment. This class supplies the view model, the reporter screen and the skip paths,
 * which hand the current track to the router's skipSocialRegistration.
 */
package com.yandex.passport.internal.ui.domik.social.sms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.PhoneSkipEvent;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.network.response.AuthResponse;
import com.yandex.passport.internal.ui.domik.common.BaseSmsFragment;
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment;

public class SmsFragment extends BaseSmsFragment<SocialSmsViewModel, SocialDomikFragment> {

    public static final String TAG = SmsFragment.class.getCanonicalName();

    public static SmsFragment newInstance(@NonNull SocialDomikFragment parentFragment,
                                          @NonNull AuthResponse result) {
        SmsFragment fragment = createFragment(parentFragment, SmsFragment::new);
        // requireArguments throws if no arguments are set, so this relies on createFragment having
        // attached them; the response is stored under the phone_confirmation_result key.
        fragment.requireArguments().putParcelable("phone_confirmation_result", result);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        // The skip item is visible only when the track allows skipping.
        menu.findItem(R.id.action_skip).setVisible(track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportSocialRegistrationSkip();
            // This screen reports PhoneSkipEvent.skip, where the password screen uses RegSkipEvent
            // and the phone screen uses RegFlowEvent.
            statefulReporter.reportEvent(PhoneSkipEvent.skip);
            getDomikComponent().getDomikRouter().skipSocialRegistration(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected SocialSmsViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        K1(!getDomikComponent().getFrozenExperiments().isOptionsMenuDisabled());
        return getDomikComponent().newSocialRegSmsViewModel();
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_SMSCODE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button skipButton = view.findViewById(R.id.button_skip);
        // The button exists only in some layouts, shows only when the track allows skipping, and
        // routes without any reporter event.
        if (skipButton != null) {
            skipButton.setOnClickListener(this::onSkipClicked);
            skipButton.setVisibility(track.isSkipAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    private void onSkipClicked(View view) {
        getDomikComponent().getDomikRouter().skipSocialRegistration(track);
    }

}
