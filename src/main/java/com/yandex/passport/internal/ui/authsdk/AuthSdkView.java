/*
 * Screen-side callbacks for the authorization flow. Each ViewAction posted by AuthSdkPresenter
 * invokes one of these, passing the account or result it carries.
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.network.response.AuthScopes;
import com.yandex.passport.internal.ui.ErrorCode;

interface AuthSdkView {
    void dismiss();

    void onAuthorized(AuthScopes authScopes, MasterAccount masterAccount);

    void onTokenResult(AuthSdkResult authSdkResult);

    void showAccount(MasterAccount masterAccount);

    void showError(ErrorCode errorCode, MasterAccount masterAccount);
}
