/*
 * Report parameter "uid" for a uid that is already held as a string.
 */
package com.yandex.passport.internal.report

internal class UidStringField(uid: String) : ReportParam {
    override val name = "uid"
    override val value = uid
}
