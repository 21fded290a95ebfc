package com.yandex.passport.sloth

internal data class SlothError(val value: String) {

    companion object {

        /**
         * Codes are stored lowercase because isWrongWay lowercases the value before the lookup, so
         * a mixed-case entry here would never match.
         */
        private val wrongWayCodes: Set<String> = setOf("2fa.ya_team_wrong_way")

        /**
         * "errors" parameter could contain several comma-separated error values.
         */
        fun parseList(value: String) = value.split(",").map { SlothError(it.trim()) }
    }

    /**
     * Whether this error is one of the wrong-way error codes (compared case-insensitively).
     */
    fun isWrongWay() = value.lowercase() in wrongWayCodes

    /**
     * Whether this is the "lost_connection" error code.
     */
    fun isLostConnection() = value == "lost_connection"
}
