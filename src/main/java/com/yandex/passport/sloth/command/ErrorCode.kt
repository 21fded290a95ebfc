/*
 * Closed set of command error codes, each holding the string that CommandException uses as its
 * message; singletons have fixed codes and two classes build their code from an argument.
 */
package com.yandex.passport.sloth.command

sealed class ErrorCode(val code: String) {
    /**
     * Built by suffixing the name, so ArgMissing("phone") gives the code "phone_missing".
     */
    class ArgMissing(argName: String) : ErrorCode("${argName}_missing")
    /**
     * The message is appended after a fixed prefix, so a message of "timeout" gives
     * "otp_obtaining_error_timeout".
     */
    class OtpObtainingError(private val message: String) : ErrorCode("otp_obtaining_error_$message")

    object BadTypes : ErrorCode("bad_types")
    object InvalidMessage : ErrorCode("invalid_message")
    object NoCodeInSms : ErrorCode("no_code_in_sms")
    object SaveError : ErrorCode("save_error")
    object PhoneHintNotAvailable : ErrorCode("phone_hint_not_available")
    object NoSecrets : ErrorCode("no_secrets")
    object UnsupportedProvider : ErrorCode("unsupported_provider")

    companion object
}
