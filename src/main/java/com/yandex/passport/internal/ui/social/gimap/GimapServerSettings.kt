/*
 * Holds mail-server settings in which any field may be missing. It fills gaps from a hint and
 * carries the settings through JSON and Android Parcel. mergeWithHint keeps fields already set and
 * takes host, port and the secure flag from the hint only where they are null; isComplete says
 * when all five fields are present. toJson and fromJson carry every field except the password,
 * which is never written and comes back null. writeToParcel and GimapServerSettingsCreator must
 * agree on field order, including the flag-plus-value encoding of the nullable ssl.
 */
package com.yandex.passport.internal.ui.social.gimap

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class GimapServerSettings(
    val host: String?,
    val port: String?,
    val ssl: Boolean?,
    val login: String?,
    val password: String?
) : Parcelable {

    /**
     * Existing values win over the hint. Example: host "a", port null and ssl null with hint port
     * 993 and secure true give host "a", port "993" and ssl true; login and password are copied
     * unchanged.
     */
    fun mergeWithHint(hint: GimapSettingsException.ServerSettings): GimapServerSettings {
        val newHost = host ?: hint.host
        val newPort = port ?: hint.port.toString()
        val newSer = ssl ?: hint.secure

        return GimapServerSettings(
            host = newHost,
            port = newPort,
            ssl = newSer,
            login = login,
            password = password
        )
    }

    val isComplete: Boolean
        get() {
            return host !== null && port !== null && ssl !== null && login !== null && password !== null
        }

    /**
     * host, port, ssl and login must each be non-null or !! throws NullPointerException; the
     * password is left out.
     */
    fun toJson(): JSONObject{
        return JSONObject()
            .put("host", host!!)
            .put("port", port!!)
            .put("ssl", ssl!!)
            .put("login", login!!)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(port)
        // ssl is written as 0 for null, or as 1 followed by 1 or 0 for true or false, so a null
        // value survives the round trip.
        if (ssl==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (ssl) 1 else 0)
        }
        out.writeString(login)
        out.writeString(password)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GimapServerSettings> = GimapServerSettingsCreator()

        /**
         * getString and getBoolean throw JSONException when a key is missing or has the wrong
         * type.
         */
        fun fromJson(json: JSONObject): GimapServerSettings{
            return GimapServerSettings(
                json.getString("host"),
                json.getString("port"),
                json.getBoolean("ssl"),
                json.getString("login"),
                password = null
            )
        }

        fun empty(): GimapServerSettings{
            return GimapServerSettings(null, null, null, null, null)
        }
    }

    class GimapServerSettingsCreator
        : Parcelable.Creator<GimapServerSettings> {

        override fun createFromParcel(parcel: Parcel) =
            GimapServerSettings(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<GimapServerSettings>(size)

    }
}
