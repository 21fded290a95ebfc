/*
 * Immutable holder for a user info reply: access flags, login, account naming, auth methods,
 * providers, secret and token. Every value comes through the single constructor and is exposed by
 * a getter. The two lists are kept as the references passed in, so later changes to those lists by
 * the caller show through getAuthMethods and getProviders.
 */
package com.yandex.passport.internal.network.response;

import java.util.List;

public class UserInfoResponse {
    private final String login;
    private final AccountType accountType;
    private final String token;
    private final String accountName;
    private final String displayName;

    private final boolean isAllowed;
    private final boolean isEnabled;
    private final List<AuthMethod> authMethods;
    private final List<String> providers;
    private final String secret;

    /**
     * Parameter order differs from field order, so callers must pass isAllowed and isEnabled first
     * and accountType after token.
     */
    public UserInfoResponse(boolean isAllowed, boolean isEnabled, String login, List<AuthMethod> authMethods,
                            List<String> providers, String secret,
                            String token, AccountType accountType, String accountName, String displayName) {
        this.isAllowed = isAllowed;
        this.isEnabled = isEnabled;
        this.login = login;
        this.authMethods = authMethods;
        this.providers = providers;
        this.secret = secret;
        this.token = token;
        this.accountType = accountType;
        this.accountName = accountName;
        this.displayName = displayName;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public List<AuthMethod> getAuthMethods() {
        return authMethods;
    }

    public List<String> getProviders() {
        return providers;
    }

    public String getSecret() {
        return secret;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getToken() {
        return token;
    }

    public String getLogin() {
        return login;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
