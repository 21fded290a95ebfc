/*
 * Supplies a concrete Authenticator for each of the seven flows that
 * SocialAuthenticatorSelector.select() can pick: browser, WebView, native-intent and mail-password
 * variants. The base class stores the shared inputs: login properties, social configuration,
 * environment client map, extras and the current account. This subclass adds the login controller,
 * both authorize use cases, the event reporter, a callback URL and the DomikTrack. Every
 * authenticator it builds receives a flag that is true exactly when a current account was
 * supplied.
 */
package com.yandex.passport.internal.ui.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.SocialEventReporter;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.ui.domik.DomikTrack;
import com.yandex.passport.internal.ui.social.authenticators.Authenticator;
import com.yandex.passport.internal.ui.social.authenticators.BrowserMailAuthenticator;
import com.yandex.passport.internal.ui.social.authenticators.BrowserSocialAuthViewModel;
import com.yandex.passport.internal.ui.social.authenticators.MailPasswordAuthenticator;
import com.yandex.passport.internal.ui.social.authenticators.NativeMailAuthenticator;
import com.yandex.passport.internal.ui.social.authenticators.NativeSocialAuthenticator;
import com.yandex.passport.internal.ui.social.authenticators.WebViewAuthSocialViewModel;
import com.yandex.passport.internal.ui.social.authenticators.WebViewMailAuthenticator;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase;

public class DefaultSocialAuthenticatorSelector extends SocialAuthenticatorSelector
{

    private final LoginController accountRegistrar;

    private final BootstrapAccounts accountsRetriever;

    /**
     * Cookie-based use case; only the WebView social authenticator uses it.
     */
    private final AuthByCookieUseCase authorizeUseCase;

    /**
     * Code-based use case; only the browser social authenticator uses it.
     */
    private final AuthorizeByCodeUseCase authorizeRequestUseCase;

    private final SocialEventReporter analyticsHelper;

    /**
     * Passed only to the two social (non-mail) web authenticators.
     */
    private final String callbackUrl;

    private final DomikTrack domikRouter;

    DefaultSocialAuthenticatorSelector(DomikTrack domiktrack, SocialConfiguration socialconfiguration, EnvironmentClientMap environmentclientmap, SocialEventReporter socialeventreporter, Context context, LoginController logincontroller, AuthByCookieUseCase authbycookieusecase, AuthorizeByCodeUseCase authorizebycodeusecase, boolean flag, MasterAccount masteraccount, Bundle bundle, String s)
    {
        // The LoginProperties given to the base class come from the DomikTrack, so the track must
        // already carry its properties when the selector is built.
        super(domiktrack.getProperties(), socialconfiguration, environmentclientmap, context, flag, masteraccount, bundle);
        // BootstrapAccounts is fetched from the global PassportDi component rather than passed in,
        // so that component must be initialised before this constructor runs.
        accountsRetriever = PassportDi.getComponent().getAccountsRetriever();
        domikRouter = domiktrack;
        accountRegistrar = logincontroller;
        authorizeUseCase = authbycookieusecase;
        authorizeRequestUseCase = authorizebycodeusecase;
        analyticsHelper = socialeventreporter;
        callbackUrl = s;
    }

    @Override
    protected Authenticator createAccountMailOauth()
    {
        // This browser mail flow is the only authenticator here that receives the environment
        // client map.
        return new BrowserMailAuthenticator(properties, loginParams, accountRegistrar, apiClient, analyticsHelper, extras, currentAccount != null);
    }

    @Override
    protected Authenticator createAccountSocial()
    {
        // Chosen for SOCIAL when the configuration requires a browser. It combines the code-based
        // use case with the client map and the callback URL.
        return new BrowserSocialAuthViewModel(properties, loginParams, authorizeRequestUseCase, apiClient, analyticsHelper, extras, currentAccount != null, callbackUrl);
    }

    @Override
    protected Authenticator createMailOauth()
    {
        return new WebViewMailAuthenticator(properties, loginParams, accountRegistrar, analyticsHelper, extras, currentAccount != null);
    }

    @Override
    protected Authenticator createMailOauthNative(Intent intent)
    {
        return new NativeMailAuthenticator(intent, properties, loginParams, accountRegistrar, analyticsHelper, extras, currentAccount != null);
    }

    @Override
    protected Authenticator createMailPassword()
    {
        // The mail-password authenticator receives both the current account itself, which may be
        // null, and the derived flag, as well as the bootstrap accounts.
        return new MailPasswordAuthenticator(properties, loginParams, accountsRetriever, currentAccount, analyticsHelper, extras, currentAccount != null);
    }

    @Override
    protected Authenticator createSocial()
    {
        // Unlike the others, this takes the whole DomikTrack instead of only its properties, and
        // it uses the cookie-based use case.
        return new WebViewAuthSocialViewModel(domikRouter, loginParams, authorizeUseCase, analyticsHelper, extras, currentAccount != null, callbackUrl);
    }

    @Override
    protected Authenticator createSocialNative(Intent intent)
    {
        // The intent passed in is the non-null result of NativeSocialHelper.getNativeSocialIntent
        // from select().
        return new NativeSocialAuthenticator(intent, properties, loginParams, accountRegistrar, analyticsHelper, extras, currentAccount != null);
    }
}
