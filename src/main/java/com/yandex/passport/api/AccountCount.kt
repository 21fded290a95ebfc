package com.yandex.passport.api

/**
 * Count of accounts
 */
enum class AccountCount {
    /**
     * Either exactly one account, or any positive number of them.
     */
    EXACTLY_ONE_ACCOUNT,
    ONE_OR_MORE_ACCOUNT
}
