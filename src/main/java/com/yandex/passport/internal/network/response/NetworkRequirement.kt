/*
 * Turns a requirement string received from the network into one of three levels.
 */
package com.yandex.passport.internal.network.response

/**
 * Requirement level, matched by its network value.
 */
enum class NetworkRequirement(private val networkValue: String) {
    NOT_USED("not_used"),
    OPTIONAL("optional"),
    REQUIRED("required");

    companion object {
        fun fromNetworkValue(networkValue: String?): NetworkRequirement {
            // A linear scan over values(); a null or unrecognised string such as "mandatory" falls
            // back to NOT_USED instead of throwing.
            return values().find { it.networkValue == networkValue } ?: NOT_USED
        }
    }
}
