package com.yandex.passport.api

/**
 * A server environment, identified by its id.
 */
public interface Environment {
    /**
     * Exceptions such as NoMasterTokenException record this id as environmentId.
     */
    public val id: Int
}
