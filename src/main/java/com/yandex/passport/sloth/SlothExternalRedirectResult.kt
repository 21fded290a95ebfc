/*
 * Wraps an external redirect URL as a SlothResult whose equality, hash and text depend only on
 * that url.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl

/**
 * Result that carries the URL of an external redirect.
 */
internal class SlothExternalRedirectResult(val url: CommonUrl) : SlothResult {

    /**
     * Same instance is equal, and any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothExternalRedirectResult) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "SlothExternalRedirectResult(url=$url)"
    }
}
