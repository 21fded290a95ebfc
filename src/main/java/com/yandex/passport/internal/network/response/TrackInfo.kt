/*
 * Holds a track id, optional first and last names and a state string, plus a list of state values
 * treated as complete.
 */
package com.yandex.passport.internal.network.response

class TrackInfo(
    val trackId: String,
    val firstName: String?,
    val lastName: String?,
    val state: String
) {
    companion object {
        val completeStates = listOf(
            "complete_social",
            "complete_social_with_login",
            "complete_lite",
            "complete_neophonish",
            ""
        )
    }
}
