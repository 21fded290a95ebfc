/*
 * Extends NetworkException with a string code stored alongside the message and error message.
 */
package com.yandex.passport.internal.network.exception;

public class CodedNetworkException extends NetworkException {

    private final String code;

    public CodedNetworkException(String message, String errorMessage, String code) {
        super(message, errorMessage);
        this.code = code;
    }
}
