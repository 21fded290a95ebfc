package com.yandex.passport.internal.report

/**
 * Interface for sending client logs.
 */
interface ReportSender {

    /**
     * Send client log.
     *
     * @param eventName name of the event
     * @param params event parameters
     */
    fun send(eventName: String, params: Map<String, String>)
}
