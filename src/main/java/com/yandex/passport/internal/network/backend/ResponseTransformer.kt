/*
 * Turns an OkHttp response into an ApiResult by reading the body as a string and decoding it with
 * backendJson. Both factory methods pair a success serializer with an error serializer and feed
 * the same private implementation. One uses the default error serializer and the other takes a
 * caller-given one.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ApiResultStatusSerializer
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.network.exception.ResponseTransformException
import java.io.IOException

/**
 * Transforms OkHttp response to [ApiResult]
 */
interface ResponseTransformer<T, E : ResponseError> {

    /**
     * @throws IOException
     */
    @Throws(ResponseTransformException::class, IOException::class)
    fun transform(response: okhttp3.Response): ApiResult<T, E>

    companion object {
        // Errors are decoded as DefaultErrorResponse, which matches the default result
        // transformer.
        fun <T> create(responseSerializer: kotlinx.serialization.KSerializer<T>): ResponseTransformer<T, ResponseError.DefaultErrorResponse> {
            return SerializerResponseTransformer(responseSerializer, ResponseError.DefaultErrorResponse.serializer())
        }

        fun <T, E : ResponseError> createWithErrors(
            responseSerializer: kotlinx.serialization.KSerializer<T>,
            errorDataSerializer: kotlinx.serialization.KSerializer<E>,
        ): ResponseTransformer<T, E> {
            return SerializerResponseTransformer(responseSerializer, errorDataSerializer)
        }
    }
}

private class SerializerResponseTransformer<T, E : ResponseError>(
    private val responseSerializer: kotlinx.serialization.KSerializer<T>,
    private val errorDataSerializer: kotlinx.serialization.KSerializer<E>,
) : ResponseTransformer<T, E> {
    /**
     * Reading the body can throw IOException, and malformed JSON makes decodeFromString throw.
     */
    @Throws(IOException::class)
    override fun transform(response: okhttp3.Response): ApiResult<T, E> {
        val string = response.readBody()
        // ApiResultStatusSerializer, given both serializers, yields the ApiResult, and unknown
        // keys in the body are ignored.
        return backendJson.decodeFromString(
            ApiResultStatusSerializer(responseSerializer, errorDataSerializer),
            string,
        )
    }
}
