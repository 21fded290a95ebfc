/*
 * Makes a payload serializer work on ApiResult.Ok.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class OkSerializer<T>(
    private val dataSerializer: KSerializer<T>
) : KSerializer<ApiResult.Ok<T>> {
    /**
     * Uses the payload's descriptor, so a success response is decoded directly, with no envelope.
     */
    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    override fun deserialize(decoder: Decoder): ApiResult.Ok<T> {
        // Decodes the payload with the given data serializer, then wraps it as Ok.
        return ApiResult.Ok(dataSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: ApiResult.Ok<T>) {
        // Writes only the wrapped response, mirroring deserialize.
        dataSerializer.serialize(encoder, value.response)
    }
}
