/*
 * Carries the outcome of an auth SDK flow as a Parcelable: the token response, the account uid,
 * the client id, an optional JWT and the scope codes. create builds the scope codes by merging the
 * already granted and the requested scope groups. writeToParcel and CREATOR.createFromParcel read
 * and write the fields in the same order, with a presence flag before the nullable JWT.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.response.AuthScopes
import com.yandex.passport.internal.network.response.TokenResponse

/**
 * @param [scopeCodes] codes of the already granted and the requested scopes, without duplicates.
 */
internal class AuthSdkResult(
    val result: TokenResponse,
    val uid: Uid,
    val clientId: String,
    val jwtToken: JwtToken?,
    val scopeCodes: ArrayList<String>
) : Parcelable {

    companion object {

        /**
         * Creates AuthSdkResult whose scope codes are taken from the already granted and the requested scopes.
         */
        fun create(
            result: TokenResponse,
            uid: Uid,
            clientId: String,
            jwtToken: JwtToken?,
            alreadyGrantedScopes: List<AuthScopes.ScopeGroup>,
            requestedScopes: List<AuthScopes.ScopeGroup>
        ): AuthSdkResult {
            // Granted codes come first, then requested ones, and distinct keeps the first
            // occurrence; for example granted [a, b] and requested [b, c] give [a, b, c].
            return AuthSdkResult(result, uid, clientId, jwtToken,
                ArrayList<String>((alreadyGrantedScopes.extractScopeNames() + requestedScopes.extractScopeNames())
                    .distinct()))
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthSdkResult> {
            // Reads the token response with this class's class loader, then the uid, the client
            // id, a 0/1 flag followed by the JwtToken when the flag is 1, and the scope list. The
            // !! assertions throw when a required value is missing.
            override fun createFromParcel(parcel: Parcel): AuthSdkResult {
                return AuthSdkResult(
                    parcel.readParcelable<TokenResponse>(AuthSdkResult::class.java.classLoader)!!,
                    Uid.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else JwtToken.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<AuthSdkResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * jwtToken is preceded by 0 or 1 so that createFromParcel knows whether a token follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result, flags)
        uid.writeToParcel(parcel, flags)
        parcel.writeString(clientId)
        if (jwtToken == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            jwtToken.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(scopeCodes)
    }
}
