/*
 * Holds a web-scenario push's fields and makes it Parcelable by hand. writeToParcel writes the
 * fields in declaration order and CREATOR reads them back in that same order, so any added,
 * removed or reordered field must change in both places or every later field is read wrong.
 * Nullable Booleans are stored as a presence flag followed by the value.
 */
package com.yandex.passport.internal.push

import android.os.Parcel
import android.os.Parcelable

internal data class WebScenarioPush(
    private val passpAmProto: Float,
    private val pushService: String?,
    override val timestamp: Long,
    override val uid: Long,
    override val pushId: String?,
    override val title: String?,
    override val body: String?,
    override val subtitle: String?,
    private val minAmVersion: String?,
    private val isSilent: Boolean?,
    val webviewUrl: String,
    private val requireWebAuth: Boolean?
): UpgradeStatus(), Parcelable {
    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeFloat(passpAmProto)
            writeString(pushService)
            writeLong(timestamp)
            writeLong(uid)
            writeString(pushId)
            writeString(title)
            writeString(body)
            writeString(subtitle)
            writeString(minAmVersion)
            // A nullable Boolean takes one int when null and two when set: null writes 0, true
            // writes 1 then 1, false writes 1 then 0.
            val silentNotNull = isSilent
            if (silentNotNull == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (silentNotNull) 1 else 0)
            }
            writeString(webviewUrl)
            val webAuthNotNull = requireWebAuth
            if (webAuthNotNull == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (webAuthNotNull) 1 else 0)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebScenarioPush> = object : Parcelable.Creator<WebScenarioPush> {
            override fun createFromParcel(parcel: Parcel): WebScenarioPush {
                return WebScenarioPush(
                    passpAmProto = parcel.readFloat(), pushService = parcel.readString(), timestamp = parcel.readLong(),
                    uid = parcel.readLong(), pushId = parcel.readString(), title = parcel.readString(), body = parcel.readString(),
                    subtitle = parcel.readString(), minAmVersion = parcel.readString(),
                    isSilent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    webviewUrl = parcel.readString()!!,
                    requireWebAuth = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WebScenarioPush?> {
                return arrayOfNulls(size)
            }
        }
    }
}
