/*
 * Immutable, parcelable state of the phone binding flow. It holds the login properties, the server
 * track id and phone number gathered so far, and the master authorization result. The uid,
 * environment, master account and its token are derived through getters from those fields. Each
 * change yields a new instance via withPhoneNumberAndTrackId, so callers must keep the returned
 * copy; create starts with neither track id nor phone number.
 */
package com.yandex.passport.internal.ui.bind_phone

import android.annotation.SuppressLint
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikTrack
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
class BindPhoneTrack(
    override val properties: LoginProperties,
    override val trackId: String?,
    override val phoneNumber: String?,

    /** Result of master authorization  */
    val domikResult: DomikResult,

    /** native to browser  */
    val nativeToBrowserAuthRequested: Boolean
) : DomikTrack(properties, trackId, null, null, phoneNumber) {

    /**
     * Precondition: properties must carry bindPhoneProperties, or the !! throws
     * NullPointerException on any access, including through userInfo and environment.
     */
    val loginProperties: BindPhoneProperties
        get() = properties.bindPhoneProperties!!

    val userInfo: Uid
        get() = loginProperties.uid

    /**
     * The environment comes from the bound account's uid, not from the login properties, and the
     * helper picks its network client by it.
     */
    override val environment: Environment
        get() = userInfo.environment

    val masterAccount: MasterAccount
        get() = domikResult.masterAccount

    /**
     * Master token of the authorized account, which the helper passes to confirmPhoneBinding and
     * submitPhoneBinding.
     */
    val accountUid: MasterToken
        get() = masterAccount.masterToken

    /**
     * Copies every field and replaces only the given ones; properties and domikResult are always
     * carried over unchanged.
     */
    fun withPhoneNumberAndTrackId(phoneNumber: String? = this.phoneNumber,
                                  trackId: String? = this.trackId,
                                  nativeToBrowserAuthRequested: Boolean = this.nativeToBrowserAuthRequested
    ): BindPhoneTrack {
        return BindPhoneTrack(properties, trackId, phoneNumber, domikResult, nativeToBrowserAuthRequested)
    }

    fun withTrackId(trackId: String): BindPhoneTrack = withPhoneNumberAndTrackId(trackId = trackId)

    override fun withPhoneNumber(phoneNumber: String?): BindPhoneTrack =
        withPhoneNumberAndTrackId(phoneNumber = phoneNumber)

    /**
     * Builds a generic AuthTrack from the same properties with the track id, phone number and
     * native-to-browser flag; domikResult is not carried over.
     */
    override fun toDomikRequest(): AuthTrack {
        return AuthTrack.create(properties)
            .withTrackId(trackId)
            .withPhoneNumber(phoneNumber)
            .withNativeToBrowserAuthRequested(nativeToBrowserAuthRequested)
    }

    companion object Factory {
        /**
         * Starting point after authorization; startBinding creates the track id later, while it is
         * still null.
         */
        fun create(
            properties: LoginProperties,
            domikResult: DomikResult,
            nativeToBrowserAuthRequested: Boolean
        ): BindPhoneTrack {
            return BindPhoneTrack(
                properties = properties,
                trackId = null,
                phoneNumber = null,
                domikResult = domikResult,
                nativeToBrowserAuthRequested = nativeToBrowserAuthRequested
            )
        }
    }
}
