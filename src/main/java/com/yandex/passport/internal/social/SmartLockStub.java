/*
 * Implements SocialAuthController with no credential backend: a credential request fails at once
 * with an error, finishing a retrieval reports false, and every other callback does nothing.
 */
package com.yandex.passport.internal.social;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class SmartLockStub implements SocialAuthController {

    @Override
    public void requestCredentials(FragmentActivity fragment, SocialAuthListener listener) {
        // Reported synchronously, so the listener sees the error before requestCredentials
        // returns.
        listener.onError("Smart lock not initialized");
    }

    @Override
    public void onResolutionResult(FragmentActivity fragment, int resultCode, SocialAuthListener listener) {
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
    public void onRetrieveFinished(FragmentActivity fragment, SocialAuthListener listener, SocialCredentials credentials) {
        // Always passes false, whatever credentials were given.
        listener.onFinished(false);
    }

    @Override
    public void deleteCredentials(FragmentActivity fragment, SocialAuthListener listener) {
        //do nothing
    }
}
