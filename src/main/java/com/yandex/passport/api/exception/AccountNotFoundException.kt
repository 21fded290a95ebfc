/*
 * Signals a missing account; the message names either the uid or the search parameter and value
 * used.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.api.Uid

public class AccountNotFoundException : PassportException {
    public constructor(uid: Uid) : super("There is no account with uid $uid")
    public constructor(searchParamName: String, searchParamValue: String) : super(
        "There is no account with $searchParamName = $searchParamValue"
    )
}
