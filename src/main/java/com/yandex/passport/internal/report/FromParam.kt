package com.yandex.passport.internal.report

/**
 * Параметр с информацией о том, откуда был вызван метод.
 *
 * @param value Значение параметра.
 */
internal class FromParam(override val value: String) : ReportParam {
    /**
     * The value is sent verbatim under the key "from".
     */
    override val name: String = "from"
}
