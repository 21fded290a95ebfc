/*
 * Exception whose message quotes the rejected trackId; the id itself is not stored.
 */
package com.yandex.passport.api.exception

public class InvalidTrackIdException(trackId: String) : PassportException(
    "The specified trackId '$trackId' is invalid."
)
