package com.yandex.passport.internal.report

/**
 * Сообщает, завершается ли экран.
 *
 * @param isFinishing Завершается ли экран.
 */
internal class IsFinishingParam(isFinishing: Boolean) : ReportParam {
    override val name: String = "is_finishing"

    /**
     * Sent as "true" or "false".
     */
    override val value: String = isFinishing.toString()
}
