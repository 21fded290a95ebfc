/*
 * Name-entry screen of regular registration. The header message depends on whether the track's
 * origin is registration. A prefilled name from the properties fills both inputs and is treated as
 * already entered, and submitted names are copied into the track to request login suggestions. A
 * skip menu item, kept visible only for phonish registration, starts phonish authentication with
 * the current track instead.
 */
package com.yandex.passport.internal.ui.domik.username;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.api.AccountType;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.AccessibilityHelper;
import com.yandex.passport.internal.ui.domik.common.CommonDomikFragment;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.legacy.ViewUtils;

public class UsernameFragment extends CommonDomikFragment<UsernameInputViewModel, RegTrack> {
    public static final String TAG = UsernameFragment.class.getCanonicalName();

    /**
     * The skip item is hidden unless the account filter includes PHONISH and the origin equals
     * REGISTRATION. For example, a PHONISH filter with any other origin hides it. When both
     * conditions hold, the item keeps whatever visibility the menu resource gives it, because this
     * method never makes it visible itself.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_username, menu);
        final MenuItem skip = menu.findItem(R.id.action_skip);

        boolean phonishRegistration = track.getProperties().getFilter().contains(AccountType.PHONISH)
                && track.getRegOrigin() == RegTrack.RegOrigin.REGISTRATION;

        if (!phonishRegistration) {
            skip.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts phonish authentication with the unchanged track instead of collecting a name.
        if (item.getItemId() == R.id.action_skip) {
            viewModel.phonishAuthInteraction.startAuth(track);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView message = view.findViewById(R.id.text_message);
        // This branch uses isRegistration(), while the menu check compares the origin with
        // REGISTRATION directly.
        if (track.getRegOrigin().isRegistration()) {
            // The message is the visual properties' registration message, with passport_fio_text
            // passed as the default.
            ViewUtils.setTextOrDefault(message, track.getProperties().getVisualProperties().getRegMessage(), R.string.passport_fio_text);
        } else {
            message.setText(R.string.passport_fio_auth_text);
        }

        // With a prefilled name, both inputs are set and onNameFilled runs as if the user had
        // typed them; otherwise accessibility focus moves to the message.
        if (track.getProperties().getPrefilledName() != null) {
            firstNameInput.setText(track.getProperties().getPrefilledName().getFirstName());
            lastNameInput.setText(track.getProperties().getPrefilledName().getLastName());
            onNameFilled();
        } else {
            AccessibilityHelper.INSTANCE.focusView(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after the base onCreate, from the process-global component.
        statefulReporter = PassportDi.getPassportProcessGlobalComponent().getStatefulReporter();
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.PERSONAL_INFO_ENTRY;
    }

    public static UsernameFragment newInstance(RegTrack track) {
        return BaseDomikFragment.createFragment(track, UsernameFragment::new);
    }

    @Override
    protected void sendUsernameRequest(String firstName, String lastName) {
        viewModel.requestLoginSuggestions(track.withName(firstName, lastName));
    }

    @Override
    protected UsernameInputViewModel createViewModel(PassportProcessGlobalComponent component) {
        return getDomikComponent().newUsernameInputViewModel();
    }
}
