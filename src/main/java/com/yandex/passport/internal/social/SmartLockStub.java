package com.yandex.passport.internal.social;

import android.content.Intent;

import androidx.fragment.app.h_2;

public class SmartLockStub implements SocialAuthController {

    /**
     * Placeholder controller: it always fails credential requests and ignores the other calls.
     */
    @Override
    public void requestCredentials(h_2 fragment, SocialAuthListener listener) {
        // Reported at once, so callers never wait for a resolution or activity result.
        listener.onError("Smart lock not initialized");
    }

    @Override
    public void onResolutionResult(h_2 fragment, int resultCode, SocialAuthListener listener) {
        //do nothing
    }

    @Override
    public void reportError(String error) {
        //do nothing
    }

    @Override
    public void onActivityResult(SocialAuthListener listener, int requestCode, int resultCode, Intent data) {
        //do nothing
    }

    @Override
    public void onRetrieveFinished(h_2 fragment, SocialAuthListener listener, SocialCredentials credentials) {
        // Always reports a finish with false, whatever credentials were retrieved.
        listener.onFinished(false);
    }

    @Override
    public void deleteCredentials(h_2 fragment, SocialAuthListener listener) {
        //do nothing
    }
}
