/*
 * Entry state of the flow: it turns an optional preselected uid into a stored account to ask
 * permissions for. attachPresenter branches on whether a uid was given. Either path yields a
 * RequestPermissionsAction when an account is found. Otherwise it opens the login screen and
 * returns a ShowErrorAction with no uid, which halts the loop until the login result arrives.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.Uid;

import java.util.List;

class ChooseAccountState extends AuthSdkAction {
    public static final Parcelable.Creator<ChooseAccountState> CREATOR = new Parcelable.Creator<ChooseAccountState>() {
        @Override
        public ChooseAccountState createFromParcel(Parcel parcel) {
            return new ChooseAccountState(parcel);
        }

        @Override
        public ChooseAccountState[] newArray(int i) {
            return new ChooseAccountState[i];
        }
    };
    /**
     * Null when no account was preselected. It is written to and read from the parcel as a Uid.
     */
    private final Uid entityTokenAccount;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.entityTokenAccount, i);
    }

    ChooseAccountState(Uid uid) {
        this.entityTokenAccount = uid;
    }

    private ChooseAccountState(Parcel parcel) {
        super(parcel);
        this.entityTokenAccount = (Uid) parcel.readParcelable(Uid.class.getClassLoader());
    }

    @Override
    public AuthSdkAction attachPresenter(AuthSdkPresenter authSdkPresenter) {
        Uid uid = this.entityTokenAccount;
        if (uid == null) {
            return handleAccountLookup(authSdkPresenter);
        }
        return handleKnownAccount(uid, authSdkPresenter);
    }

    private AuthSdkAction handleAccountLookup(AuthSdkPresenter authSdkPresenter) {
        List<MasterAccount> filterAccounts = authSdkPresenter.loginProperties.getLoginProperties().getFilter().filterAccounts(authSdkPresenter.accounts.getAccounts().getMasterAccounts());
        // Exactly one account passing the filter is taken without asking. Zero accounts, or
        // several (two matching accounts, say), open the login screen instead.
        if (filterAccounts.size() == 1) {
            return new RequestPermissionsAction(filterAccounts.get(0));
        }
        authSdkPresenter.showLogin(false);
        return new ShowErrorAction((Uid) null);
    }

    private AuthSdkAction handleKnownAccount(Uid uid, AuthSdkPresenter authSdkPresenter) {
        // Clears the shown account before the lookup runs.
        authSdkPresenter.actions.postValue(new AuthSdkPresenter.ShowStateAction(null));
        MasterAccount findByUid = authSdkPresenter.accounts.getAccounts().findByUid(uid);
        if (findByUid != null) {
            return new RequestPermissionsAction(findByUid);
        }
        authSdkPresenter.showLogin(false);
        return new ShowErrorAction(null);
    }
}
