/*
 * Report parameter "uid" that holds the string returned by the Uid's toSerializedString.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.entities.Uid

internal class UidEntityField(uid: Uid) : ReportParam {
    override val name = "uid"
    override val value = uid.toSerializedString()
}
