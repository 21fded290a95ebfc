/*
 * Lists five client origin kinds, which ActionLabels pairs with an environment to form its map
 * keys.
 */
package com.yandex.passport.api

enum class ClientOrigin {
    BACKEND,
    FRONTEND,
    WEBAM,
    SOCIAL,
    APP_LINK
}
