/*
 * Chooses which Authenticator runs a social or mail login. When native auth is enabled, select()
 * first asks NativeSocialHelper for an app intent and uses a native authenticator if one is
 * returned. Otherwise it falls back to a web or password flow based on the configuration's type
 * and whether it requires a browser. Subclasses supply each concrete authenticator through seven
 * abstract factory methods.
 */
package com.yandex.passport.internal.ui.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.social.NativeSocialHelper;
import com.yandex.passport.internal.ui.social.authenticators.Authenticator;

abstract class SocialAuthenticatorSelector
{
    protected final EnvironmentClientMap apiClient;
    protected final MasterAccount currentAccount;
    protected final Bundle extras;
    protected final SocialConfiguration loginParams;
    /**
     * Read only in select(); when false, the native intent lookup is skipped entirely.
     */
    private final boolean nativeAuthEnabled;
    protected final LoginProperties properties;
    protected final Context context;

    SocialAuthenticatorSelector(LoginProperties loginproperties, SocialConfiguration socialconfiguration, EnvironmentClientMap environmentclientmap, Context context, boolean flag, MasterAccount masteraccount, Bundle bundle)
    {
        properties = loginproperties;
        loginParams = socialconfiguration;
        apiClient = environmentclientmap;
        nativeAuthEnabled = flag;
        currentAccount = masteraccount;
        extras = bundle;
        this.context = context;
    }

    private Authenticator createNativeAuthenticator(Intent intent)
    {
        // Only SOCIAL and MAIL_OAUTH have native variants. If a non-null intent is found for any
        // other type, such as MAIL_PASSWORD, this throws IllegalStateException instead of falling
        // back to the web flow.
        switch (loginParams.getType()) {
        default:
            throw new IllegalStateException((new StringBuilder()).append("Native auth for type ").append(loginParams.getType()).append(" not supported").toString());

        case SOCIAL: 
            return createSocialNative(intent);

        case MAIL_OAUTH: 
            return createMailOauthNative(intent);
        }
    }

    private Authenticator createWebAuthenticator()
    {
        // Mapping: SOCIAL and MAIL_OAUTH each split on isBrowserRequired(), and MAIL_PASSWORD has
        // a single flow. For example, SOCIAL with a browser required returns
        // createAccountSocial(), and without one returns createSocial(). Any other type throws.
        switch (loginParams.getType()) {
        default:
            throw new IllegalStateException("Unknown social provider");

        case SOCIAL: 
            if (loginParams.isBrowserRequired())
            {
                return createAccountSocial();
            } else
            {
                return createSocial();
            }

        case MAIL_OAUTH: 
            if (loginParams.isBrowserRequired())
            {
                return createAccountMailOauth();
            } else
            {
                return createMailOauth();
            }

        case MAIL_PASSWORD: 
            return createMailPassword();
        }
    }


    protected abstract Authenticator createAccountMailOauth();

    protected abstract Authenticator createAccountSocial();

    protected abstract Authenticator createMailOauth();

    protected abstract Authenticator createMailOauthNative(Intent intent);

    protected abstract Authenticator createMailPassword();

    protected abstract Authenticator createSocial();

    protected abstract Authenticator createSocialNative(Intent intent);

    public Authenticator select()
    {
        if (nativeAuthEnabled)
        {
            Object obj;
            // The current account's login is passed to the intent lookup only when that account
            // exists and its type equals 12; otherwise null is passed.
            if (currentAccount != null && currentAccount.getAccountType() == 12)
            {
                obj = currentAccount.getLogin();
            } else
            {
                obj = null;
            }
            obj = NativeSocialHelper.getNativeSocialIntent(context, loginParams, ((String) (obj)));
            // A null intent means no native path is available, so control falls through to the web
            // authenticator below.
            if (obj != null)
            {
                return createNativeAuthenticator(((Intent) (obj)));
            }
        }
        // Reached when native auth is disabled or no intent was found.
        return createWebAuthenticator();
    }
}
