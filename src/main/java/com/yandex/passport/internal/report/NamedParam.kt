/*
 * Generic report parameter whose name and value are both supplied by the caller.
 */
package com.yandex.passport.internal.report

internal class NamedParam(
    override val name: String,
    override val value: String
) : ReportParam
