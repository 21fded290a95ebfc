/*
 * Parcelable login settings whose parcel code @Parcelize generates from the constructor;
 * supportedAccountTypes is an EnumSet, and isLiteRegistrationAllowed reads it to check for
 * AccountType.LITE.
 */
package com.yandex.passport.sloth.dependencies

import android.os.Parcelable
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.data.Theme
import kotlinx.parcelize.Parcelize
import java.util.EnumSet

@Parcelize
internal data class SlothLoginProperties(
    val source: String,
    val isSocialAuthorizationEnabled: Boolean,
    val isNoReturnToHost: Boolean,
    val isEnable2fa: Boolean,
    val additionalActionRequest: String?,
    val theme: Theme,
    val supportedAccountTypes: EnumSet<AccountType>,
) : Parcelable
