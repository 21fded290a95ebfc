/*
 * Shows a progress spinner while a relogin runs. newInstance stores whether switching to another
 * account is allowed, and once the view exists onViewCreated reads that flag back and asks
 * ReloginViewModel to start the relogin for the current track. Errors raised by the base screen
 * logic come back through handleEvent and go to the view model together with the same track, so
 * the view model decides how each failure is handled.
 */
package com.yandex.passport.internal.ui.domik.relogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.ViewUtils;

/**
 * Fragment with progress bar that automatically starts the relogin process of
 * {@link ReloginViewModel} once its view is created.
 */
public class ReloginFragment extends BaseDomikFragment<ReloginViewModel, AuthTrack> {

    public static final String TAG = ReloginFragment.class.getCanonicalName();

    /**
     * Argument key for the account-changing flag; newInstance writes it and onViewCreated reads
     * it, so both must use this same key.
     */
    private static final String KEY_IS_ACCOUNT_CHANGING_ALLOWED = "is_account_changing_allowed";

    public static ReloginFragment newInstance(@NonNull AuthTrack authTrack,
                                              boolean isAccountChangingAllowed) {
        final ReloginFragment fragment = createFragment(authTrack, ReloginFragment::new);
        fragment.v().putBoolean(KEY_IS_ACCOUNT_CHANGING_ALLOWED, isAccountChangingAllowed);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ProgressBar progress = view.findViewById(R.id.progress);
        ViewUtils.setProgressTint(C1(), progress, R.color.passport_progress_bar);

        // This runs each time the view is created, so a recreated view starts the relogin again; a
        // missing flag reads as false, which keeps account changing off.
        viewModel.startRelogin(track, Preconditions.checkNotNull(v())
                .getBoolean(KEY_IS_ACCOUNT_CHANGING_ALLOWED, false));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getDomikComponent().getDomikDesignProvider().getReloginLayout(), container, false);
    }

    @NonNull
    @Override
    protected ReloginViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return getDomikComponent().newReloginViewModel();
    }

    @Override
    protected void handleEvent(@NonNull ErrorCode event) {
        viewModel.onError(track, event);
    }

    @Override
    protected boolean isInlineError(@NonNull String errorCode) {
        // Every error code is shown inline on this screen, whatever its value.
        return true;
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.RELOGIN;
    }
}
