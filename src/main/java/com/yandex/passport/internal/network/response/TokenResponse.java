/*
 * Parcelable result of a token call, holding either a uid, token and expiry or only a secret. Each
 * public constructor sets the other side to null, and the expiry to 0, so the getters for that
 * side return those defaults.
 */
package com.yandex.passport.internal.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenResponse implements Parcelable {

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel parcel) {
            return new TokenResponse(parcel);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    private final String uid;

    private final String token;

    private final String secret;

    private final long expiresAt;

    public TokenResponse(String uid, String token, long expiresAt) {
        this.uid = uid;
        this.token = token;
        this.expiresAt = expiresAt;

        this.secret = null;
    }

    public TokenResponse(String secret) {
        this.secret = secret;

        this.uid = null;
        this.token = null;
        this.expiresAt = 0;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them, uid, token, expiresAt,
     * secret; changing one order without the other shifts every later value.
     */
    private TokenResponse(Parcel parcel) {
        uid = parcel.readString();
        token = parcel.readString();
        expiresAt = parcel.readLong();
        secret = parcel.readString();
    }

    public String getUid() {
        return uid;
    }

    public String getSecret() {
        return secret;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content has no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeString(token);
        parcel.writeLong(expiresAt);
        parcel.writeString(secret);
    }
}
