/*
 * Holds one account's profile, decoded from the user info JSON, plus three fields kept outside the
 * JSON: the raw body, its eTag and the retrieval time. Instances come from three places: a body
 * decoded through the lenient companion Json with the transient fields copied in, a
 * GetUserInfoRequest.Response, or a Parcel. buildMeta packs the time and eTag into one string and
 * parseMeta unpacks it, so a stored body and meta pair can be rebuilt with fromBodyAndMeta.
 * writeToParcel and CREATOR must list the fields in the same order with the same encodings,
 * because nothing in the Parcel marks where one field ends.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.util.nullIfEmpty
import com.yandex.passport.common.util.orEmpty
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest
import com.yandex.passport.internal.serialization.ParcelLongSerializer
import com.yandex.passport.internal.serialization.ParcelStringListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import time.Duration

/**
 * User account data returned from API as JSON
 * @param displayName display name
 * @param avatarUrl avatar url
 */
@Serializable
data class UserInfo(
    // Not part of the JSON: the raw body, its eTag and the time it was retrieved.
    @Transient val body: String? = null,
    @Transient val eTag: String? = null,
    @Transient val retrievalTime: Duration = Duration.now(),
    @SerialName("uid") val uidValue: Long,
    @SerialName("display_name") val displayName: String,
    @SerialName("normalized_display_login") val normalizedDisplayLogin: String? = null,
    @SerialName("primary_alias_type") val primaryAliasType: Int,
    @SerialName("native_default_email") val nativeDefaultEmail: String? = null,
    @SerialName("avatar_url") val avatarUrl: String,
    @SerialName("is_avatar_empty") val isAvatarEmpty: Boolean = false,
    @SerialName("social_provider") val socialProviderCode: String? = null,
    @SerialName("has_password") val hasPassword: Boolean = false,
    @SerialName("yandexoid_login") val yandexoidLogin: String? = null,
    @SerialName("is_beta_tester") val isBetaTester: Boolean = false,
    @SerialName("has_plus") val hasPlus: Boolean = false,
    @SerialName("has_music_subscription") val hasMusicSubscription: Boolean = false,
    @SerialName("firstname") val firstName: String? = null,
    @SerialName("lastname") val lastName: String? = null,
    val birthday: String? = null,
    @SerialName("x_token_issued_at") val xTokenIssuedAt: Int = 0,
    @SerialName("display_login") val displayLogin: String? = null,
    @SerialName("public_id") val publicId: String? = null,
    @SerialName("is_child") val isChild: Boolean = false,
    @SerialName("machine_readable_login") val machineReadableLogin: String? = null,
    @SerialName("is_2fa_enabled") val is2faEnabled: Boolean = false,
    @SerialName("is_sms_2fa_enabled") val isSms2faEnabled: Boolean = false,
    @SerialName("is_rfc_2fa_enabled") val isRfc2faEnabled: Boolean = false,
    val partitions: PartitionSetImpl = PartitionSetImpl.empty(),
    @SerialName("picture_login_forbidden") val isPictureLoginForbidden: Boolean = false,
    @SerialName("is_xtoken_trusted") val isXtokenTrusted: Boolean = false,
    @SerialName("plus_card") val hasPlusCard: Boolean = false,
    @SerialName("pro_card") val hasProCard: Boolean = false,
    @SerialName("has_family") val hasFamily: Boolean = false,
    @SerialName("drive_user") val isDriveUser: Boolean = false,
    @SerialName("is_taxi_company_bound") val isTaxiCompanyBound: Boolean = false
) : Parcelable {

    // Writes every field in declaration order, transient ones first. createFromParcel reads them
    // back in exactly this sequence, so adding, removing or reordering a write without the
    // matching read shifts every later field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(body)
        out.writeString(eTag)
        // retrievalTime goes through ParcelLongSerializer rather than a plain write, and CREATOR
        // reads it back with the same serializer.
        with(ParcelLongSerializer) { retrievalTime.writeValue(out, flags) }
        out.writeLong(uidValue)
        out.writeString(displayName)
        out.writeString(normalizedDisplayLogin)
        out.writeInt(primaryAliasType)
        out.writeString(nativeDefaultEmail)
        out.writeString(avatarUrl)
        // Booleans are written as ints, 1 for true and 0 for false. The reader treats any nonzero
        // int as true.
        out.writeInt(if (isAvatarEmpty) 1 else 0)
        out.writeString(socialProviderCode)
        out.writeInt(if (hasPassword) 1 else 0)
        out.writeString(yandexoidLogin)
        out.writeInt(if (isBetaTester) 1 else 0)
        out.writeInt(if (hasPlus) 1 else 0)
        out.writeInt(if (hasMusicSubscription) 1 else 0)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(birthday)
        out.writeInt(xTokenIssuedAt)
        out.writeString(displayLogin)
        out.writeString(publicId)
        out.writeInt(if (isChild) 1 else 0)
        out.writeString(machineReadableLogin)
        out.writeInt(if (is2faEnabled) 1 else 0)
        out.writeInt(if (isSms2faEnabled) 1 else 0)
        out.writeInt(if (isRfc2faEnabled) 1 else 0)
        // partitions is written by ParcelStringListSerializer, and the reader casts what that
        // serializer returns back to PartitionSetImpl.
        with(ParcelStringListSerializer) { partitions.writeValue(out, flags) }
        out.writeInt(if (isPictureLoginForbidden) 1 else 0)
        out.writeInt(if (isXtokenTrusted) 1 else 0)
        out.writeInt(if (hasPlusCard) 1 else 0)
        out.writeInt(if (hasProCard) 1 else 0)
        out.writeInt(if (hasFamily) 1 else 0)
        out.writeInt(if (isDriveUser) 1 else 0)
        out.writeInt(if (isTaxiCompanyBound) 1 else 0)
    }

    // Zero means the Parcel carries no file descriptors.
    override fun describeContents() = 0

    // Returns false for both a null and an empty login, so callers need not check for null
    // separately.
    fun hasYandexoidLogin(): Boolean = !yandexoidLogin.isNullOrEmpty()

    // Packs retrievalTime and eTag into the string that fromBodyAndMeta later parses.
    fun getMeta(): String = buildMeta(retrievalTime, eTag)

    // Returns the stored body verbatim when there is one, so a UserInfo decoded from server JSON
    // round-trips unchanged, including keys the class ignores. Without a body, as after
    // fromResponse, the fields are encoded instead, and the three transient fields are left out of
    // that output.
    fun toJson(): String = body ?: try {
        json.encodeToString(this)
    } catch (e: Exception) {
        // Any encoding failure is wrapped, so callers see one unchecked exception type with the
        // cause attached.
        throw RuntimeException("Json serialization has failed", e)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            // Reads in the same order writeToParcel wrote. A null string for the non-null
            // displayName or avatarUrl becomes an empty string rather than failing.
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(
                body = source.readString(),
                eTag = source.readString(),
                retrievalTime = ParcelLongSerializer.readValue(source),
                uidValue = source.readLong(),
                displayName = source.readString() ?: "",
                normalizedDisplayLogin = source.readString(),
                primaryAliasType = source.readInt(),
                nativeDefaultEmail = source.readString(),
                avatarUrl = source.readString() ?: "",
                isAvatarEmpty = source.readInt() != 0,
                socialProviderCode = source.readString(),
                hasPassword = source.readInt() != 0,
                yandexoidLogin = source.readString(),
                isBetaTester = source.readInt() != 0,
                hasPlus = source.readInt() != 0,
                hasMusicSubscription = source.readInt() != 0,
                firstName = source.readString(),
                lastName = source.readString(),
                birthday = source.readString(),
                xTokenIssuedAt = source.readInt(),
                displayLogin = source.readString(),
                publicId = source.readString(),
                isChild = source.readInt() != 0,
                machineReadableLogin = source.readString(),
                is2faEnabled = source.readInt() != 0,
                isSms2faEnabled = source.readInt() != 0,
                isRfc2faEnabled = source.readInt() != 0,
                partitions = ParcelStringListSerializer.readValue(source) as PartitionSetImpl,
                isPictureLoginForbidden = source.readInt() != 0,
                isXtokenTrusted = source.readInt() != 0,
                hasPlusCard = source.readInt() != 0,
                hasProCard = source.readInt() != 0,
                hasFamily = source.readInt() != 0,
                isDriveUser = source.readInt() != 0,
                isTaxiCompanyBound = source.readInt() != 0
            )

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }

        private val json = Json {
            // Keys in the body that UserInfo does not declare are skipped instead of failing the
            // decode. A missing uid, display_name, primary_alias_type or avatar_url still fails,
            // since those fields have no defaults.
            ignoreUnknownKeys = true
        }

        /**
         * Reverses buildMeta. The meta must split on ':' into exactly two parts; for example,
         * "1500:abc" gives eTag "abc" and a time of 1500 ms. An eTag that itself contains ':'
         * yields three or more parts, so the whole meta is dropped.
         */
        private fun parseMeta(meta: String?): Pair<String?, Duration> =
            meta?.split(':')
                ?.takeIf { it.size == 2 }
                ?.let { parts ->
                    val eTag = parts[1].nullIfEmpty()
                    // A time part that isn't a valid Int, as in "x:abc", falls back to 0 ms while
                    // the eTag is still kept.
                    val retrievalTime = Duration(millis = parts[0].toIntOrNull() ?: 0)
                    eTag to retrievalTime
                }
                // A missing or malformed meta is treated as no eTag, retrieved now.
                ?: (null to Duration.now())

        /**
         * Restores a UserInfo saved as a body plus a meta string. A null or malformed meta gives
         * no eTag and the current time.
         */
        fun fromBodyAndMeta(body: String, meta: String?): UserInfo {
            val metas = parseMeta(meta)
            return fromBody(body, metas.first, metas.second)
        }

        /**
         * Decoding leaves the transient fields at their defaults, with retrievalTime set to
         * Duration.now(). copy then attaches the raw body and the given eTag and time. Decode
         * errors from the Json call propagate to the caller.
         */
        fun fromBody(body: String, eTag: String?, retrievalTime: Duration): UserInfo {
            val userInfo = json.decodeFromString<UserInfo>(body)
            return userInfo.copy(body = body, eTag = eTag, retrievalTime = retrievalTime)
        }

        /**
         * Used for bodies that have no eTag to record.
         */
        fun fromBodyWithTime(body: String, retrievalTime: Duration): UserInfo = fromBody(body, null, retrievalTime)

        /**
         * Produces the time in millis, a colon, then the eTag; for 1500 ms and eTag abc this gives
         * "1500:abc".
         */
        fun buildMeta(retrievalTime: Duration, eTag: String?) =
            "${retrievalTime.toMillis()}:${eTag.orEmpty()}"

        /**
         * Maps the response field by field. body and eTag are null and retrievalTime takes its
         * default of the current time, so toJson encodes the fields instead of returning a stored
         * body.
         */
        fun fromResponse(response: GetUserInfoRequest.Response) =
            UserInfo(
                body = null,
                eTag = null,
                uidValue = response.uidValue,
                displayName = response.displayName,
                normalizedDisplayLogin = response.normalizedDisplayLogin,
                primaryAliasType = response.primaryAliasType,
                nativeDefaultEmail = response.nativeDefaultEmail,
                avatarUrl = response.avatarUrl,
                isAvatarEmpty = response.isAvatarEmpty,
                socialProviderCode = response.socialProviderCode,
                hasPassword = response.hasPassword,
                yandexoidLogin = response.yandexoidLogin,
                isBetaTester = response.isBetaTester,
                hasPlus = response.hasPlus,
                hasMusicSubscription = response.hasMusicSubscription,
                firstName = response.firstName,
                lastName = response.lastName,
                birthday = response.birthday,
                xTokenIssuedAt = response.xTokenIssuedAt,
                displayLogin = response.displayLogin,
                publicId = response.publicId,
                isChild = response.isChild,
                machineReadableLogin = response.machineReadableLogin,
                is2faEnabled = response.is2faEnabled,
                isSms2faEnabled = response.isSms2faEnabled,
                isRfc2faEnabled = response.isRfc2faEnabled,
                partitions = response.partitions,
                isPictureLoginForbidden = response.isPictureLoginForbidden,
                isXtokenTrusted = response.isXtokenTrusted,
                hasPlusCard = response.hasPlusCard,
                hasProCard = response.hasProCard,
                hasFamily = response.hasFamily,
                isDriveUser = response.isDriveUser,
                isTaxiCompanyBound = response.isTaxiCompanyBound
            )
    }
}
