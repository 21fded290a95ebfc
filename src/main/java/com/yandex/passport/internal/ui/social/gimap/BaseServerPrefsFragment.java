/*
 * Base for the gimap server preference screens. On view creation it builds a progress dialog and
 * subscribes to back stack changes, fills the fields from the shared GimapPrefsViewModel
 * properties on first creation, and maps error events to snackbars or to subclass auth-error
 * handling. On a back stack change the current form is written back into the view model through
 * updateProperties, the dialog is dismissed, and the listener unsubscribes. The view model is
 * taken from the activity scope, so screens hosted by one activity share the same properties.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.yandex.passport.R;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.ui.DialogFactory;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.base.BaseActivity;
import com.yandex.passport.internal.ui.base.BaseFragment;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.base.FragmentBackStack;
import com.yandex.passport.legacy.Preconditions;

import java.util.regex.Pattern;

/**
 * Base fragment implements common logic for its successors.
 */
public abstract class BaseServerPrefsFragment<V extends BaseViewModel> extends BaseFragment<V> {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(".+@.+", Pattern.CASE_INSENSITIVE);
    /**
     * Created in onCreateView, so setLoading must not be called before the view is created.
     */
    private Dialog progressDialog;
    /**
     * One-shot: it removes itself on the first change, so each onCreateView registration saves the
     * form once.
     */
    private final FragmentBackStack.Listener backStackListener = new FragmentBackStack.Listener() {
        @Override
        public void onBackStackChanged(FragmentBackStack fragmentBackStack) {
            collectProperties();
            setLoading(false);
            getBackStack().removeListener(this);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressDialog = DialogFactory.createProgressDialog(requireContext());
        getBackStack().addListener(backStackListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no view there are no fields, so both filling and argument handling are skipped.
        if (getView() == null) {
            return;
        }

        // After a state restore the fields are not refilled from the view model.
        if (savedInstanceState == null) {
            fillFields(getInitialProperties());
        }

        // Arguments must be non-null; SmtpPrefsFragment.newInstance sets an empty Bundle to meet
        // this.
        applyLegacyArgs(Preconditions.checkNotNull(getArguments()));
    }

    @Override
    protected final void handleEvent(ErrorCode event) {
        // Messages that don't parse to a known error are reported by code, then shown as a network
        // failure if the message is exactly 'network error', else as an unknown error. Auth errors
        // go to the subclass, and any other error shows its own message resource.
        LogoutBottomsheetViewModel error = LogoutBottomsheetViewModel.fromMessage(event.getMessage());
        if (error == null) {
            final PassportDi passportDi = PassportDi.getInstance();
            passportDi.getEventReporter().reportErrorCodeEvent(event.getCode());
            if (event.getMessage().equals("network error")) {
                showError(getString(R.string.passport_error_network_fail));
            } else {
                showError(getString(R.string.passport_error_unknown));
            }
        } else if (LogoutBottomsheetViewModel.isAuthError(error)) {
            showAuthError(error);
        } else {
            showError(getString(error.messageRes));
        }
    }

    @Override
    protected final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    protected final GimapPrefsViewModel getViewModel() {
        return ViewModelProviders.of(requireActivity()).get(GimapPrefsViewModel.class);
    }

    protected void showError(String message) {
        final SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(message);
        // Enlarges the whole message text to 1.2 times its size.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.2f), 0, spannableStringBuilder.length(), 0);
        // Anchored to R.id.container in the host activity, which must contain that view.
        Snackbar
                .make(requireActivity().findViewById(R.id.container), spannableStringBuilder, Snackbar.LENGTH_LONG)
                .show();
    }

    private FragmentBackStack getBackStack() {
        // Assumes the host activity is a BaseActivity; any other host fails the cast.
        return ((BaseActivity) requireActivity()).getBackStack();
    }

    protected boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).find();
    }

    protected abstract void fillFields(GimapProperties settings);

    protected GimapProperties getInitialProperties() {
        return getViewModel().getProperties();
    }

    protected abstract GimapProperties updateProperties(GimapProperties properties);

    protected abstract void showAuthError(LogoutBottomsheetViewModel error);

    protected abstract void applyLegacyArgs(Bundle arguments);

    /**
     * Runs the subclass's updateProperties on the current shared properties and returns what
     * modifyProperties yields.
     */
    protected final GimapProperties collectProperties() {
        return getViewModel().modifyProperties(this::updateProperties);
    }
}
