package com.yandex.passport.api

/**
 * A server environment, identified by its id.
 */
public interface Environment2 {
    /**
     * Exceptions such as NoMasterTokenException record this id as environmentId.
     */
    public val id: Int
}
