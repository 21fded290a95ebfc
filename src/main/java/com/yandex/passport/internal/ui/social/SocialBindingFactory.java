/*
 * Builds the authenticators used to bind a social provider to an existing account, rather than to
 * sign in. Only social variants are supported. The browser, native and web creators return bind
 * authenticators that share this factory's event reporter, target account and extras. Every
 * mail-related creator throws IllegalStateException. Which creator runs is decided by the
 * superclass.
 */
package com.yandex.passport.internal.ui.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.social.authenticators.Authenticator;
import com.yandex.passport.internal.ui.social.authenticators.BindSocialBrowserAuthenticator;
import com.yandex.passport.internal.ui.social.authenticators.BindSocialNativeAuthenticator;
import com.yandex.passport.internal.ui.social.authenticators.BindSocialWebAuthenticator;

public class SocialBindingFactory extends SocialAuthenticatorSelector {
    private final SocialEventReporter eventReporter;
    /**
     * The account that receives the binding. Each bind authenticator reads its master token at
     * construction and fails if there is none, so this must be an account that holds one.
     */
    private final MasterAccount masterAccount;

    SocialBindingFactory(LoginProperties loginParams, SocialConfiguration socialConfiguration,
                         EnvironmentClientMap controller,
                         SocialEventReporter eventReporter,
                         Context context,
                         boolean isWebAmEnable,
                         MasterAccount masterAccount,
                         Bundle extras) {
        // The reporter and account are kept here instead of being handed to the superclass, and
        // the sixth superclass argument is passed as null.
        super(loginParams, socialConfiguration, controller, context, isWebAmEnable, null, extras);
        this.eventReporter = eventReporter;
        this.masterAccount = masterAccount;
    }

    @Override
    protected Authenticator createAccountMailOauth() {
        // Throwing instead of returning means any selection path that reaches a mail variant stops
        // at once with this message, so no half-built mail flow starts.
        throw new IllegalStateException("Mailish accounts can't be used in social binding");
    }

    @Override
    protected Authenticator createAccountSocial() {
        // The browser variant also gets apiClient, which it uses to build the binding URL for the
        // primary environment.
        return new BindSocialBrowserAuthenticator(loginParams, properties, apiClient, eventReporter, masterAccount, extras);
    }

    @Override
    protected Authenticator createMailOauthNative(Intent nativeIntent) {
        throw new IllegalStateException("Mailish accounts can't be used in social binding");
    }

    @Override
    protected Authenticator createMailPassword() {
        throw new IllegalStateException("Mailish accounts can't be used in social binding");
    }

    @Override
    protected Authenticator createSocialNative(Intent nativeIntent) {
        // The native variant receives the intent chosen by the superclass and needs no URL source.
        return new BindSocialNativeAuthenticator(nativeIntent, loginParams, properties, eventReporter, masterAccount, extras);
    }

    @Override
    protected Authenticator createMailOauth() {
        throw new IllegalStateException("Mailish accounts can't be used in social binding");
    }

    @Override
    protected Authenticator createSocial() {
        // The web variant runs in the in-app WebView, so it needs neither a URL source nor a
        // native intent.
        return new BindSocialWebAuthenticator(loginParams, properties, eventReporter, masterAccount, extras);
    }
}
