/*
 * Wraps a token string read from a map. The entry must be a String.
 */
package passport.bridge

public class Token(public val token: String) {
    public companion object TokenParser {
        public fun fromMap(map: Map<*, *>): Token {
            return Token(token = map["token"] as String)
        }
    }
}
