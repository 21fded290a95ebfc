/*
 * Holds a URL to open together with its purpose as a SlothResult, with equality, hashing and text
 * output written out by hand in the way a data class would generate them.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl

class SlothOpenUrlResult(
    val url: CommonUrl,
    val purpose: String
) : SlothResult {

    /**
     * Two results are equal only when both url and purpose match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SlothOpenUrlResult) {
            return false
        }
        val v = other
        if (this.url != v.url) {
            return false
        }
        if (this.purpose != v.purpose) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with multiplier 31, matching the two fields equals compares.
        return this.url.hashCode() * 31 + this.purpose.hashCode()
    }

    override fun toString(): String {
        return "SlothOpenUrlResult(url=" + this.url + ", purpose=" + this.purpose + ")"
    }
}
