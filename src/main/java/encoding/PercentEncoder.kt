package encoding

import java.net.URLEncoder

object PercentEncoder {

    /**
     * Percent-encodes the UTF-8 bytes of value, keeping only letters, digits and "-._~".
     */
    @JvmStatic
    fun encode(value: String): String {
        return URLEncoder.encode(value, "UTF-8")
            .replace("+", "%20")
            .replace("*", "%2A")
            .replace("%7E", "~")
    }
}
