/*
 * Holds the request an external app sends to start an authorization-SDK flow and carries it
 * between components as a Parcelable. fromIntentBundle builds instances in one of two ways: it
 * delegates to fromSdkProperties when the bundle holds SdkProperties, or it reads the individual
 * extras itself. Both ways resolve the calling package and its signing fingerprint. toBundle and
 * restoreFromBundle store and recover the object under one private key, and toSlothParams turns it
 * into the parameters of an AuthSdk action for a given account. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.Theme
import com.yandex.passport.common.properties.CommonProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.entities.PackageSigner
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.TurboAppHelper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.SdkProperties
import com.yandex.passport.internal.sloth.toCommandType
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import logging.Logger
import java.util.EnumSet

/**
 * selectedUid may be null, and toSlothParams then uses its uid argument instead. callerAppId is
 * null when no calling package is known or the caller is this same app. callerFingerprint is null
 * whenever callerAppId is null or the caller's signer could not be read.
 */
internal data class AuthSdkProperties(
    val clientId: String,
    val scopes: List<String>,
    val responseType: String,
    val loginProperties: LoginProperties,
    val forceConfirm: Boolean,
    val selectedUid: Uid?,
    val callerAppId: String?,
    val callerFingerprint: String?,
    val turboAppIdentifier: String?
) : Parcelable {

    /**
     * restoreFromBundle reads the object back under the same KEY.
     */
    fun toBundle() = Bundle().apply { putParcelable(KEY, this@AuthSdkProperties) }

    /**
     * Null when no turbo app identifier is set; otherwise the key that TurboAppHelper.keyFor
     * derives from it.
     */
    val turboAppKey get() = turboAppIdentifier?.let { TurboAppHelper.keyFor(it) }

    val hasTurboAppIdentifier get() = turboAppIdentifier != null

    /**
     * The uid argument is used only when selectedUid is null, and the environment is taken from
     * the login filter.
     */
    fun toSlothParams(uid: Uid): SlothParams {
        // A missing login source becomes the literal string "null",
        // disableAuthorizationMethodChange takes the ui enable2fa flag, and noSocial is always
        // false.
        return SlothParams(
            action = AuthAction.AuthSdk(
                clientId = clientId,
                responseType = responseType,
                slothLoginProperties = SlothLoginProperties(
                    source = loginProperties.source ?: "null",
                    socialAuthorizationEnabled = loginProperties.ui.socialAuthorizationEnabled,
                    disableAuthorizationMethodChange = loginProperties.ui.enable2fa,
                    noSocial = false,
                    additionalActionRequest = loginProperties.additionalActionRequest,
                    theme = loginProperties.theme.toSlothTheme(),
                    filteredAccountTypes = EnumSet.noneOf(com.yandex.passport.sloth.command.data.AccountType::class.java)
                        .apply {
                            // The login filter is extended with childish accounts
                            addAll(
                                AccountFilter.Builder()
                                    .copyFrom(loginProperties.filter)
                                    .apply { addAccountType(AccountType.CHILDISH) }
                                    .build()
                                    .accountTypes
                                    .map { it.toCommandType() }
                            )
                        }
                ),
                needToForceConfirmation = forceConfirm,
                selectedUid = selectedUid ?: uid,
                packageName = callerAppId
            ),
            environment = loginProperties.filter.environment.toCommonEnvironment(),
            commonProperties = CommonProperties(loginFromMobile = true)
        )
    }

    companion object {
        /**
         * Bundle key shared by toBundle and restoreFromBundle.
         */
        private const val KEY = "auth_sdk_properties"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthSdkProperties> {
            // Reads in the order writeToParcel writes: clientId, scopes, responseType,
            // loginProperties, forceConfirm as an int, then a presence int followed by the Uid,
            // then the three nullable strings. The !! assertions throw if a required string or
            // list is absent.
            override fun createFromParcel(parcel: Parcel) = AuthSdkProperties(
                clientId = parcel.readString()!!,
                scopes = parcel.createStringArrayList()!!,
                responseType = parcel.readString()!!,
                loginProperties = LoginProperties.CREATOR.createFromParcel(parcel),
                forceConfirm = parcel.readInt() != 0,
                selectedUid = if (parcel.readInt() == 0) null else Uid.CREATOR.createFromParcel(parcel),
                callerAppId = parcel.readString(),
                callerFingerprint = parcel.readString(),
                turboAppIdentifier = parcel.readString()
            )

            override fun newArray(size: Int): Array<AuthSdkProperties?> = arrayOfNulls(size)
        }

        /**
         * The filter is limited to the given environment and also admits CHILDISH accounts; both
         * the default filter and the SdkProperties path use it.
         */
        private fun buildFilter(environment: Environment): AccountFilter =
            AccountFilter.Builder()
                .environment(environment)
                .addAccountType(AccountType.CHILDISH)
                .build()

        /**
         * testing = true selects Environment.TESTING; false selects PRODUCTION.
         */
        @JvmStatic
        fun createDefaultFilter(testing: Boolean): AccountFilter =
            buildFilter(if (testing) Environment.TESTING else Environment.PRODUCTION)

        /**
         * Throws a NullPointerException when the bundle has no AuthSdkProperties under KEY.
         */
        fun restoreFromBundle(bundle: Bundle): AuthSdkProperties = bundle.getParcelable<AuthSdkProperties>(KEY)!!

        fun fromIntentBundle(bundle: Bundle, activity: Activity): AuthSdkProperties {
            // callingPackage is null when the activity was not started for a result, and a caller
            // equal to this app's own package is also treated as no caller.
            val callerAppId = activity.callingPackage?.takeIf { it != activity.packageName }

            // SdkProperties in the bundle take precedence, so the individual extras below are read
            // only when they are absent.
            SdkProperties.fromBundle(bundle)?.let { sdkProps ->
                return fromSdkProperties(sdkProps, activity, callerAppId)
            }

            // checkNotNull throws IllegalStateException when the client id extra is missing; it is
            // the only mandatory extra.
            val clientId = checkNotNull(bundle.getString("com.yandex.auth.CLIENT_ID"))
            val scopes = bundle.getStringArrayList("com.yandex.auth.SCOPES") ?: emptyList()
            val responseType = bundle.getString("com.yandex.passport.RESPONSE_TYPE", "token")
            val testing = bundle.getBoolean("com.yandex.auth.USE_TESTING_ENV", false)
            // A missing filter falls back to the default for the testing flag, and so does one
            // that throws while being read; that error is logged, not rethrown.
            val filter = try {
                bundle.getParcelable<AccountFilter>("com.yandex.passport.ACCOUNTS_FILTER")
                    ?: createDefaultFilter(testing)
            } catch (e: Exception) {
                if (Logger.isEnabled()) {
                    Logger.log("", e)
                }
                createDefaultFilter(testing)
            }
            // The stored int indexes Theme.values(), so the default 0 picks the first constant and
            // an out-of-range value throws ArrayIndexOutOfBoundsException.
            val theme = Theme.values()[bundle.getInt("com.yandex.passport.THEME", 0)]
            // A Uid stored in the bundle wins; otherwise a raw UID value is accepted only if
            // positive, so 0 or -5 give a null uid.
            val uid = Uid.fromBundleOrNull(bundle) ?: run {
                if (bundle.containsKey("com.yandex.auth.UID_VALUE")) {
                    bundle.getLong("com.yandex.auth.UID_VALUE", 0L).takeIf { it > 0 }?.let { Uid.fromValue(it) }
                } else null
            }
            val loginHint = bundle.getString("com.yandex.auth.LOGIN_HINT")
            val forceConfirm = bundle.getBoolean("com.yandex.auth.FORCE_CONFIRM", false)

            // The same uid goes into the login properties and into selectedUid, and this path tags
            // the source "passport/authsdk".
            val loginProperties = LoginProperties.Builder()
                .withDefaults()
                .filter(filter)
                .theme(theme)
                .loginHint(loginHint)
                .uid(uid)
                .source("passport/authsdk")
                .build()

            val callerFingerprint = computeFingerprint(activity.packageManager, callerAppId)

            // Requests built from individual extras never carry a turbo app identifier.
            return AuthSdkProperties(
                clientId = clientId,
                scopes = scopes,
                responseType = responseType,
                loginProperties = loginProperties,
                forceConfirm = forceConfirm,
                selectedUid = uid,
                callerAppId = callerAppId,
                callerFingerprint = callerFingerprint,
                turboAppIdentifier = null
            )
        }

        /**
         * On the SdkProperties path the response type is fixed to "token" and confirmation is
         * always forced.
         */
        private fun fromSdkProperties(
            sdkProperties: SdkProperties,
            activity: Activity,
            callerAppId: String?
        ): AuthSdkProperties {
            val loginProperties = LoginProperties.Builder()
                .withDefaults()
                .filter(buildFilter(sdkProperties.environment))
                .theme(sdkProperties.theme)
                .uid(sdkProperties.uid)
                .source("passport/turboapp")
                .build()

            val callerFingerprint = computeFingerprint(activity.packageManager, callerAppId)

            return AuthSdkProperties(
                clientId = sdkProperties.clientId,
                scopes = sdkProperties.scopes,
                responseType = "token",
                loginProperties = loginProperties,
                forceConfirm = true,
                selectedUid = sdkProperties.uid,
                callerAppId = callerAppId,
                callerFingerprint = callerFingerprint,
                turboAppIdentifier = if (callerAppId == null) {
                    // The turbo app identifier is kept only when no external caller package was
                    // identified; with a known caller it is dropped.
                    sdkProperties.turboAppIdentifier
                } else {
                    null
                }
            )
        }

        /**
         * Returns null when there is no caller or reading the signer throws any exception, so a
         * failed lookup does not stop the properties from being built.
         */
        private fun computeFingerprint(packageManager: PackageManager, callerAppId: String?): String? {
            return if (callerAppId == null) {
                null
            } else {
                try {
                    PackageSigner.fromPackage(packageManager, callerAppId).fingerprint
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match CREATOR. forceConfirm is written as 1 or 0, and selectedUid is preceded
     * by a 0/1 presence flag so that null can be restored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeStringList(scopes)
        parcel.writeString(responseType)
        loginProperties.writeToParcel(parcel, flags)
        parcel.writeInt(if (forceConfirm) 1 else 0)
        if (selectedUid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedUid.writeToParcel(parcel, flags)
        }
        parcel.writeString(callerAppId)
        parcel.writeString(callerFingerprint)
        parcel.writeString(turboAppIdentifier)
    }
}
