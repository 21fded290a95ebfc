/*
 * Makes an error-payload serializer work on ApiResult.Error.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ErrorSerializer<E : ResponseError>(
    private val errorDataSerializer: KSerializer<E>
) : KSerializer<ApiResult.Error<E>> {
    /**
     * Reuses the inner descriptor, so the error JSON is read as is, with no wrapper object around
     * it.
     */
    override val descriptor: SerialDescriptor = errorDataSerializer.descriptor

    override fun deserialize(decoder: Decoder): ApiResult.Error<E> {
        // Decodes the payload with the given error serializer, then wraps it as Error.
        return ApiResult.Error(errorDataSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: ApiResult.Error<E>) {
        // Writes only the payload, which keeps encoding symmetric with decoding.
        errorDataSerializer.serialize(encoder, value.errorResponse)
    }
}
