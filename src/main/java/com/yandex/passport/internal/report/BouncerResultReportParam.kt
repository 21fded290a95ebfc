/*
 * Report parameter "result" that turns a BouncerResult into a short label.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerResult

class BouncerResultReportParam(result: BouncerResult) : ReportParam {
    override val name: String = "result"
    /**
     * The when has no else branch, so adding a BouncerResult subtype stops compilation here until
     * it is mapped. Only Error shows its tag and description; exception, success and URL results
     * become placeholders ending in "(...)".
     */
    override val value: String = when (result) {
        BouncerResult.Cancelled -> "Cancelled"
        BouncerResult.Forbidden -> "Forbidden"
        BouncerResult.Pending -> "Pending"
        is BouncerResult.Error -> "Error(${result.tag}, ${result.description})"
        is BouncerResult.ExceptionResult -> "Exception(...)"
        is BouncerResult.Success -> "Success(...)"
        is BouncerResult.OpenUrl -> "OpenUrl(...)"
    }
}
