/*
 * ApiErrorException subtype whose only state is the message passed up.
 */
package com.yandex.passport.internal.network.exception;

public class UnknownNetworkException extends ApiErrorException {

    public UnknownNetworkException(String message) {
        super(message);
    }
}
