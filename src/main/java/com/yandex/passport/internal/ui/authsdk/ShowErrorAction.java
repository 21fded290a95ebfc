/*
 * Terminal state recording which account, if any, to return to when a launched login or account
 * choice is cancelled. attachPresenter always returns null, so the presenter's loop stops here and
 * onActivityResult decides what follows.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.internal.entities.Uid;

class ShowErrorAction extends AuthSdkAction {
    public static final Parcelable.Creator<ShowErrorAction> CREATOR = new Parcelable.Creator<ShowErrorAction>() {
        @Override
        public ShowErrorAction createFromParcel(Parcel parcel) {
            return new ShowErrorAction(parcel);
        }

        @Override
        public ShowErrorAction[] newArray(int i) {
            return new ShowErrorAction[i];
        }
    };
    /**
     * When true, a cancelled launch dismisses the screen even if resultAccount is set.
     */
    final boolean relogin;
    final Uid resultAccount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.resultAccount, i);
        // The flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        parcel.writeByte(this.relogin ? (byte) 1 : (byte) 0);
    }

    ShowErrorAction(Uid uid) {
        this(uid, false);
    }

    ShowErrorAction(Uid uid, boolean relogin) {
        this.resultAccount = uid;
        this.relogin = relogin;
    }

    private ShowErrorAction(Parcel parcel) {
        super(parcel);
        this.resultAccount = (Uid) parcel.readParcelable(Uid.class.getClassLoader());
        this.relogin = parcel.readByte() != 0;
    }

    @Override
    public AuthSdkAction attachPresenter(AuthSdkPresenter authSdkPresenter) {
        return null;
    }
}
