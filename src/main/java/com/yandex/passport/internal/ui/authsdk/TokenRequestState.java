/*
 * State that exchanges an account and its granted scopes for a token over the network, running on
 * the presenter's background thread. On success it returns a ReturnResultAction carrying the built
 * AuthSdkResult. On any exception it reports through onError and returns null, which stops the
 * loop with this state still current, so a saved and restored presenter retries the request.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.JwtToken;
import com.yandex.passport.internal.network.response.AuthScopes;
import com.yandex.passport.internal.network.response.TokenResponse;
import com.yandex.passport.legacy.Preconditions;

class TokenRequestState extends AuthSdkAction {
    public static final Parcelable.Creator<TokenRequestState> CREATOR = new Parcelable.Creator<TokenRequestState>() {
        @Override
        public TokenRequestState createFromParcel(Parcel parcel) {
            return new TokenRequestState(parcel);
        }

        @Override
        public TokenRequestState[] newArray(int i) {
            return new TokenRequestState[i];
        }
    };
    private final AuthScopes authCode;
    private final MasterAccount account;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the parcel constructor: scopes first, then the account, which must
        // be present when read back.
        parcel.writeParcelable(this.authCode, i);
        parcel.writeParcelable(this.account, i);
    }

    TokenRequestState(AuthScopes authScopes, MasterAccount masterAccount) {
        this.authCode = authScopes;
        this.account = masterAccount;
    }

    private TokenRequestState(Parcel parcel) {
        super(parcel);
        this.authCode = (AuthScopes) parcel.readParcelable(AuthScopes.class.getClassLoader());
        this.account = Preconditions.checkNotNull((MasterAccount) parcel.readParcelable(AccountRow.class.getClassLoader()));
    }

    @Override
    public MasterAccount getAccount() {
        return this.account;
    }

    @Override
    public AuthSdkAction attachPresenter(AuthSdkPresenter authSdkPresenter) {
        JwtToken jwtToken = null;
        try {
            TokenResponse loginSdkToken = authSdkPresenter.getNetworkClient().getLoginSdkToken(this.account.getPassportAccountUid(), this.authCode.getClientSecret());
            // A JWT is fetched only for turbo-app callers and only when the response has a uid.
            // Otherwise null goes into the result.
            if (authSdkPresenter.loginProperties.hasTurboAppIdentifier() && loginSdkToken.getUid() != null) {
                jwtToken = authSdkPresenter.getNetworkClient().getJwtToken(loginSdkToken.getUid());
            }
            return new ReturnResultAction(AuthSdkResult.Companion.create(loginSdkToken, this.account.getStorage(), authSdkPresenter.loginProperties.getClientId(), jwtToken, this.authCode.getScopes(), this.authCode.getClientId()));
        } catch (Exception e) {
            authSdkPresenter.onError(e, this.account);
            return null;
        }
    }
}
