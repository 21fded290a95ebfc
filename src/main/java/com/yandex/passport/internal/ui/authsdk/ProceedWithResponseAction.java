/*
 * State holding the scopes returned for an account, deciding whether a token must still be
 * requested. It is also the state the presenter waits in: showLogin swaps it for a
 * ShowErrorAction, and resumeAuthorization swaps it for a TokenRequestState.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.AccountRow;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.network.response.AuthScopes;
import com.yandex.passport.legacy.Preconditions;

class ProceedWithResponseAction extends AuthSdkAction {
    public static final Parcelable.Creator<ProceedWithResponseAction> CREATOR = new Parcelable.Creator<ProceedWithResponseAction>() {
        @Override
        public ProceedWithResponseAction createFromParcel(Parcel parcel) {
            return new ProceedWithResponseAction(parcel);
        }

        @Override
        public ProceedWithResponseAction[] newArray(int i) {
            return new ProceedWithResponseAction[i];
        }
    };
    final MasterAccount account;
    final AuthScopes authProperties;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as scopes, then account. The parcel constructor reads them in the same order,
        // and a missing account fails there through checkNotNull.
        parcel.writeParcelable(this.authProperties, i);
        parcel.writeParcelable(this.account, i);
    }

    ProceedWithResponseAction(AuthScopes authScopes, MasterAccount masterAccount) {
        this.authProperties = authScopes;
        this.account = masterAccount;
    }

    private ProceedWithResponseAction(Parcel parcel) {
        super(parcel);
        this.authProperties = (AuthScopes) parcel.readParcelable(AuthScopes.class.getClassLoader());
        this.account = Preconditions.checkNotNull((MasterAccount) parcel.readParcelable(AccountRow.class.getClassLoader()));
    }

    @Override
    public MasterAccount getAccount() {
        return this.account;
    }

    @Override
    public AuthSdkAction attachPresenter(AuthSdkPresenter authSdkPresenter) {
        // With empty scopes or a forced confirmation, the scopes go to the view through
        // onAuthSuccess and the loop stops, leaving this state current. Otherwise the token
        // request follows at once, with no confirmation step.
        if (this.authProperties.isEmpty() || authSdkPresenter.loginProperties.isForceConfirm()) {
            authSdkPresenter.onAuthSuccess(this.authProperties, this.account);
            return null;
        }
        return new TokenRequestState(this.authProperties, this.account);
    }
}
