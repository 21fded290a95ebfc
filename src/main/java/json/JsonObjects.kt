package json

import org.json.JSONObject

/**
 * Puts the value under the key; null is stored as JSON null.
 */
fun JSONObject.putValue(key: String, value: Any?): JSONObject = put(key, value ?: JSONObject.NULL)
