/*
 * Runs the Facebook SDK login in its own activity and turns the outcome into an activity result
 * for the caller. onCreate initializes the SDK, registers a callback on the shared LoginManager
 * and, on a fresh start only, launches the login. The SDK's reply returns through
 * onActivityResult, which forwards it to the callback manager so the registered callback fires.
 * Each callback path ends in one of the three static helpers, which set the result and finish the
 * activity.
 */
package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.yandex.passport.social.facebook.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class FbNativeSocialAuthActivity extends AppCompatActivity {

    private static final String TAG = FbNativeSocialAuthActivity.class.getSimpleName();
    /**
     * Created with the activity and used both for callback registration and in onActivityResult;
     * without that forwarding no callback would run.
     */
    private final com.facebook.CallbackManager callbackManager = com.facebook.CallbackManager.Factory.create();

    public static void setCancelledResult(Activity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Error and cancel both return RESULT_CANCELED, so callers tell them apart by whether the
     * exception extra is present.
     */
    public static void setErrorResult(Activity activity, Exception exception) {
        Log.e(TAG, "Error native auth", exception);
        Intent data = new Intent();
        data.putExtra("exception", exception);
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }

    /**
     * On success the caller reads the token under social-token and the app id under
     * application-id.
     */
    public static void setSuccessResult(Activity activity, String socialToken, String applicationId) {
        Intent data = new Intent();
        data.putExtra("social-token", socialToken);
        data.putExtra("application-id", applicationId);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(getApplication());
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                // Network failures are reported as IOException
                if (error.getMessage() != null && error.getMessage().startsWith("net::")) {
                    setErrorResult(FbNativeSocialAuthActivity.this, new IOException(error));
                } else {
                    setErrorResult(FbNativeSocialAuthActivity.this, error);
                }
            }

            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {
                setSuccessResult(FbNativeSocialAuthActivity.this, loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getApplicationId());
            }

            @Override
            public void onCancel() {
                setCancelledResult(FbNativeSocialAuthActivity.this);
            }
        });
        // A null bundle means a first launch, so after recreation, such as rotation, the login
        // already under way is not started a second time.
        if (savedInstanceState == null) {
            List<String> permissions = Arrays.asList(getResources().getStringArray(R.array.passport_facebook_scopes));
            // Logging out first clears any current Facebook access token before the new login is
            // requested.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, permissions);
        }
    }
}
