/*
 * Holds a backend error code and error details next to the two NetworkException strings; callers
 * read the code through getErrorCode.
 */
package com.yandex.passport.internal.network.exception;

/**
 * Exception that stores an error code.
 */
public class ErrorCodeException extends NetworkException {

    private final String errorCode;

    private final String errorDetails;

    public ErrorCodeException(String message, String errorMessage, String errorCode, String errorDetails) {
        super(message, errorMessage);
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
