/*
 * Reads and saves login credentials through the process-wide Smart Lock delegate for the domik
 * flow, with no screen of its own. onCreate binds the delegate and observes two view-model events.
 * A request event starts one credential read, whose outcome arrives through onSuccess or onError
 * and is posted to smartLockResultEvent. A save event carries an auth result, which is kept in the
 * arguments and is either routed at once or saved first, with onFinished routing it afterwards.
 * The smartLockRequested flag survives recreation through the saved state so a read is not started
 * twice, and onDestroy undoes the bindings.
 */
package com.yandex.passport.internal.ui.domik.identifier;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.social.SocialAuthController;
import com.yandex.passport.internal.ui.domik.AuthResult;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.util.FragmentDebugInfo;
import com.yandex.passport.javacompat.MasterAccountCompat;
import logging.LegacyLogger;

public class IdentifierSmartLockFragment extends BaseDomikFragment<IdentifierSmartLockViewModel, AuthTrack> implements SocialAuthController.SocialAuthListener {
    // Used both for the saved-state flag and for the auth result kept in the arguments
    private static final String SAVED_SMARTLOCK_REQUESTED = "smartlock-requested";
    public static final String TAG = IdentifierSmartLockFragment.class.getCanonicalName();
    private SocialAuthController smartLockDelegate;
    /**
     * True while a credential read is in flight; cleared by onSuccess and onError.
     */
    private boolean smartLockRequested;
    /**
     * Auth result waiting to be routed once saving ends; null when none has arrived.
     */
    private AuthResult lastAuthResult;

    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.NONE;
    }

    @Override
    protected boolean isInlineError(String str) {
        return false;
    }

    public static IdentifierSmartLockFragment newInstance(AuthTrack smartLockTrack) {
        return createFragment(smartLockTrack, IdentifierSmartLockFragment::new);
    }

    @Override
    protected IdentifierSmartLockViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        return getDomikComponent().newIdentifierSmartLockViewModel();
    }

    /**
     * Detaches both event observers and unbinds the delegate before the parent teardown, undoing
     * what onCreate registered.
     */
    @Override
    public void onDestroy() {
        domikViewModel.smartLockSaveEvent.removeObservers(this);
        domikViewModel.smartLockRequestEvent.removeObservers(this);
        smartLockDelegate.unbind(requireActivity(), this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean(SAVED_SMARTLOCK_REQUESTED, smartLockRequested);
    }

    @Override
    public void onFinished(boolean succeeded) {
        LegacyLogger.log(succeeded ? "Credentials have been saved to Smart Lock" : "Failed to save credentials to Smart Lock");
        // With no pending auth result only the save outcome is reported; otherwise the flow
        // continues whether or not the save succeeded.
        if (lastAuthResult == null) {
            eventReporter.reportSmartLockSaveResult(succeeded, FragmentDebugInfo.toDebugString(this));
        } else {
            getDomikComponent().getDomikRouter().onAuthResultWithTrack(lastAuthResult, track);
        }
    }

    @Override
    public void onSuccess(SocialAuthController.SocialCredentials socialCredentials, boolean isDialogShown) {
        smartLockRequested = false;
        domikViewModel.smartLockResultEvent.postValue(new SmartLockResult(socialCredentials.getUsername(), socialCredentials.getPassword(), socialCredentials.getProfilePictureUri(), isDialogShown));
    }

    @Override
    public void onError(String str) {
        smartLockRequested = false;
        LegacyLogger.log("Failed to read credentials from Smart Lock: " + str);
        domikViewModel.smartLockResultEvent.postValue(SmartLockResult.getEmpty());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // The delegate receives this fragment as well, so any outcome it derives comes back
        // through the listener callbacks.
        smartLockDelegate.onActivityResult(this, i, i2, intent);
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restoring the flag stops a recreated fragment from starting a second read for the
            // same request.
            smartLockRequested = bundle.getBoolean(SAVED_SMARTLOCK_REQUESTED, false);
        }
        // Null on a first start, since handleAuthResult is what puts a result under this key.
        lastAuthResult = B1().getParcelable(SAVED_SMARTLOCK_REQUESTED);
        SocialAuthController smartLockDelegate = PassportDi.getPassportProcessGlobalComponent().getSmartLockDelegate();
        this.smartLockDelegate = smartLockDelegate;
        // Bound to the activity here, and unbound in onDestroy with the same activity and
        // listener.
        smartLockDelegate.bind(requireActivity(), 0, this);
        domikViewModel.smartLockRequestEvent.observe(this, (request) -> requestSmartLock(request));
        domikViewModel.smartLockSaveEvent.observe(this, (pair) -> {
            handleAuthResult(pair);
        });
    }

    /**
     * A repeat request while a read is pending is answered at once with an empty result, so the
     * observer still gets a reply; the argument is ignored.
     */
    private void requestSmartLock(Boolean bool) {
        if (!smartLockRequested) {
            smartLockDelegate.requestCredentials(requireActivity(), this);
            smartLockRequested = true;
            return;
        }
        domikViewModel.smartLockResultEvent.postValue(SmartLockResult.getEmpty());
    }

    private void saveNormalizedLogin(MasterAccount masterAccount) {
        String login = masterAccount.getLogin();
        // Dashes in the login are swapped for dots
        String normalizedLogin = login.replaceAll("-", "\\.");
        // Example: a login such as a-b becomes a.b and is passed on, while a login without dashes
        // returns here with no call.
        if (TextUtils.equals(login, normalizedLogin)) {
            return;
        }
        this.smartLockDelegate.reportError(normalizedLogin);
    }

    private void handleAuthResult(Pair<AuthResult, AuthTrack> pair) {
        AuthResult authResult = pair.first;
        AuthTrack authTrack = pair.second;
        // A null track in the pair keeps the current one.
        if (authTrack != null) {
            track = authTrack;
        }
        // It is stored in the arguments as well, so onCreate can restore it after recreation and
        // onFinished can route it.
        B1().putParcelable(SAVED_SMARTLOCK_REQUESTED, authResult);
        lastAuthResult = authResult;
        // Where the account's environment disables Smart Lock, nothing is saved and the flow
        // continues at once without onFinished.
        if (authResult.getResult().getMasterAccount().getUid().getEnvironment().isSmartLockDisabled()) {
            getDomikComponent().getDomikRouter().onAuthResultWithTrack(authResult, track);
            return;
        }
        saveNormalizedLogin(authResult.getResult().getMasterAccount());
        // The picture Uri is parsed from MasterAccountCompat's value for the account; the outcome
        // arrives in onFinished, which routes lastAuthResult.
        smartLockDelegate.saveCredentials(requireActivity(), this, new SocialAuthController.SocialCredentials(authResult.getMasterAccount().getLogin(), authResult.getPassword(), Uri.parse(MasterAccountCompat.getMasterAccountValue(authResult.getMasterAccount()))));
    }
}
