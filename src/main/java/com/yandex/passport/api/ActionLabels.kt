/*
 * Declares a map from each client origin and environment pair to a label string.
 */
package com.yandex.passport.api

interface ActionLabels {
    val labels: Map<Pair<ClientOrigin, Environment>, String>
}
