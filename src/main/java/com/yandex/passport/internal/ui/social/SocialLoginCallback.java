/*
 * Receives the outcome of a social login: whether it succeeded, the provider config, whether the
 * account was already registered and the account; or a cancellation.
 */
package com.yandex.passport.internal.ui.social;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.account.MasterAccount;

public interface SocialLoginCallback {
    void onAuthResult(boolean success,
                      SocialConfiguration socialConfiguration,
                      boolean alreadyRegistered,
                      MasterAccount masterAccount);

    void onCancel();
}
