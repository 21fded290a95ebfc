/*
 * CodedNetworkException subtype that passes message, error message and code straight to its
 * parent.
 */
package com.yandex.passport.internal.network.exception;

public class ServerErrorException extends CodedNetworkException {

    public ServerErrorException(String message, String errorMessage, String code) {
        super(message, errorMessage, code);
    }
}
