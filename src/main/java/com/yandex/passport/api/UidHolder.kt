package com.yandex.passport.api

/**
 * Любой объект данного класса может передать Uid.
 *
 */
interface UidHolder {

    /**
     * Null when the holder has no account to pass on.
     */
    val uid: Uid?
}
