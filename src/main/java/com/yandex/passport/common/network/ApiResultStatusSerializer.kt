/*
 * Decodes an ApiResult from the string content of the object's "status" field.
 */
package com.yandex.passport.common.network

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Suppress("UNCHECKED_CAST")
class ApiResultStatusSerializer<T, E : ResponseError>(
    private val dataSerializer: KSerializer<T>,
    private val errorDataSerializer: KSerializer<E>,
) : JsonContentPolymorphicSerializer<ApiResult<T, E>>(ApiResult::class as KClass<ApiResult<T, E>>) {
    /**
     * Treats "ok" and "success" as success and "error" as failure. A missing field, or any other
     * text such as "OK" in capitals, falls to the exception, because the match is exact. A status
     * that is an object or array fails in jsonPrimitive.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiResult<T, E>> {
        return when (element.jsonObject["status"]?.jsonPrimitive?.content) {
            "ok", "success" -> OkSerializer(dataSerializer)
            "error" -> ErrorSerializer(errorDataSerializer)
            else -> throw Exception("Unknown Module: key 'type' not found or does not matches any module type")
        }
    }
}
