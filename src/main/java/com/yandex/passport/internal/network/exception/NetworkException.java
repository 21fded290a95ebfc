package com.yandex.passport.internal.network.exception;

/**
 * Base exception for network errors.
 */
public class NetworkException extends com.yandex.passport.common.exception.BasePassportException {

    /**
     * Some details about this exception.
     */
    private final String details;
    private final String message;

    /**
     * @param message описание сбоя
     * @param details error message
     */
    public NetworkException(String message, String details) {
        // message goes to the superclass and is also kept here. details can only be read through
        // getDetails().
        super(message);
        this.message = message;
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
