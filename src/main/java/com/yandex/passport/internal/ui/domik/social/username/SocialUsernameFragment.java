/*
 * Name-entry screen of social registration. Submitted first and last names are copied into the
 * track and sent to the view model's suggestion interaction. Skipping is offered two ways, an
 * options-menu item and an in-layout button, both gated by track.isSkipAllowed() and both routing
 * to the router's skipSocialRegistration with the current track. Only the menu path reports
 * analytics. While the view model is created, whether the new design experiment is off is passed
 * to K1.
 */
package com.yandex.passport.internal.ui.domik.social.username;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.LoginSkipEvent;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.domik.common.CommonDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack;

public class SocialUsernameFragment extends CommonDomikFragment<SocialUsernameViewModel, SocialRegistrationTrack> {
    public static final String TAG = SocialUsernameFragment.class.getCanonicalName();

    /**
     * Adds the skip item from passport_social_reg and sets its visibility from the track on every
     * menu build, so it is shown only while the track allows skipping.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        final MenuItem skip = menu.findItem(R.id.action_skip);
        skip.setVisible(track.isSkipAllowed());
    }

    /**
     * Consumes the skip item after reporting both the social skip and a LoginSkipEvent through
     * statefulReporter, which onCreate assigns; any other item falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportSocialRegistrationSkip();
            statefulReporter.reportEvent(LoginSkipEvent.skip);
            getDomikComponent().getDomikRouter().skipSocialRegistration(track);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void sendUsernameRequest(String firstName, String lastName) {
        viewModel.getSuggestionsInteraction().requestSuggestions(track.withName(firstName, lastName));
    }

    @Override
    protected SocialUsernameViewModel createViewModel(PassportProcessGlobalComponent component) {
        // The frozen experiment flag is inverted: true here means the new design is off.
        final boolean hasMenu = !getDomikComponent().getFrozenExperiments().isNewDesignEnabled();
        K1(hasMenu);

        return getDomikComponent().newSocialUsernameInputViewModel();
    }

    /**
     * The skip button is looked up by id and may be absent from the inflated layout, so it is
     * wired only when found; when skipping is not allowed it is hidden with GONE, which also frees
     * its space.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button skip = view.findViewById(R.id.button_skip);
        if (skip != null) {
            skip.setOnClickListener(this::onSkipClicked);
            skip.setVisibility(track.isSkipAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after the base onCreate so that options-menu handling can report through it.
        statefulReporter = PassportDi.getPassportProcessGlobalComponent().getStatefulReporter();
        K1(true);
    }

    /**
     * Same route as the menu skip action, but no events are reported.
     */
    private void onSkipClicked(View view) {
        getDomikComponent().getDomikRouter().skipSocialRegistration(track);
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_USERNAME;
    }

    public static SocialUsernameFragment newInstance(SocialRegistrationTrack track) {
        return BaseDomikFragment.createFragment(track, SocialUsernameFragment::new);
    }
}
