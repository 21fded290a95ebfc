/*
 * Declares four optional text fields that describe a client.
 */
package com.yandex.passport.api

interface ClientInfo {
    val title: String?
    val subtitle: String?
    val label: String?
    val description: String?
}
