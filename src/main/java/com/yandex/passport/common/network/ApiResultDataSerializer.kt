/*
 * Decodes an ApiResult by checking whether the JSON object has an "error" key.
 */
package com.yandex.passport.common.network

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@Suppress("UNCHECKED_CAST")
class ApiResultDataSerializer<T, E : ResponseError>(
    private val dataSerializer: KSerializer<T>,
    private val errorDataSerializer: KSerializer<E>,
) : JsonContentPolymorphicSerializer<ApiResult<T, E>>(ApiResult::class as KClass<ApiResult<T, E>>) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiResult<T, E>> {
        // Only a missing key counts as success. For example, {"error": null} still picks the error
        // branch, because the JSON null is a JsonNull element and not Kotlin null. A non-object
        // element fails inside jsonObject before either branch runs.
        return when (element.jsonObject["error"]) {
            null -> OkSerializer(dataSerializer)
            else -> ErrorSerializer(errorDataSerializer)
        }
    }
}
