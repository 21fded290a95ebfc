/*
 * Lets a user who signed in through a social network finish registration by entering a login and
 * password, or skip that step. Credentials gathered by the DomikLoginFragment base pass through
 * submitCredentials to the view model's socialRegistration interaction, while skipping goes
 * straight to the router with the current track. onViewCreated trims the form to what the track
 * still lacks: with a login already present, the login field and suggestions are hidden; with a
 * password already present, only the login is left to enter.
 */
package com.yandex.passport.internal.ui.domik.social.password_creation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.RegSkipEvent;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.domik.common.DomikLoginFragment;
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment;

public class PasswordCreationFragment extends DomikLoginFragment<PasswordCreationViewModel, SocialDomikFragment> {

    public static final String TAG = PasswordCreationFragment.class.getCanonicalName();

    public static PasswordCreationFragment newInstance(@NonNull SocialDomikFragment parentFragment) {
        return createFragment(parentFragment, PasswordCreationFragment::new);
    }

    @Override
    protected PasswordCreationViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        K1(!getDomikComponent().getFrozenExperiments().isOptionsMenuDisabled());
        return getDomikComponent().newSocialRegPasswordCreationViewModel();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        // The skip item appears only when the track allows skipping.
        menu.findItem(R.id.action_skip).setVisible(track.isSkipAllowed());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // A menu skip records both the social-registration skip and RegSkipEvent.skip before
        // routing away; any other item falls through to the base handler.
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportSocialRegistrationSkip();
            statefulReporter.reportEvent(RegSkipEvent.skip);
            getDomikComponent().getDomikRouter().skipSocialRegistration(track);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void submitCredentials(@NonNull String login, @NonNull String password) {
        // Completion runs against the track; success and failure come back through the listener
        // set up in PasswordCreationViewModel.
        viewModel.socialRegistration.complete(track, login, password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (track.hasLogin()) {
            view.findViewById(R.id.layout_login).setVisibility(View.GONE);
            recyclerSuggestions.setVisibility(View.GONE);
            messageView.setText(R.string.passport_social_registration_with_login_credentials_text);
        }
        // When both checks hold, this message replaces the one set above, so the screen asks only
        // for a login and marks the login field with it.
        if (track.getPassword() != null) {
            view.findViewById(R.id.layout_password)
                    .setVisibility(View.GONE);
            view.findViewById(R.id.edit_password)
                    .setVisibility(View.GONE);
            messageView.setText(R.string.passport_registration_create_login);
            showErrorWithText(editLogin, messageView);
        }

        // The layout may lack a skip button, hence the null check; unlike the menu item, this
        // button routes away without reporting any event.
        Button skipButton = view.findViewById(R.id.button_skip);
        if (skipButton != null) {
            skipButton.setOnClickListener(this::onSkipClicked);
            skipButton.setVisibility(track.isSkipAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_CREDENTIALS;
    }

    private void onSkipClicked(View view) {
        getDomikComponent().getDomikRouter().skipSocialRegistration(track);
    }
}
