/*
 * Serializes a CommonUrl as a plain string holding its urlString and rebuilds it from that string
 * when decoding, with no validation in either direction.
 */
package com.yandex.passport.common.url

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class CommonUrlSerializer : KSerializer<CommonUrl> {
    /**
     * Declaring a primitive STRING kind makes formats write the URL as a bare string rather than
     * as an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "provider",
        PrimitiveKind.STRING
    )

    override fun serialize(
        encoder: Encoder,
        value: CommonUrl
    ) {
        encoder.encodeString(value.urlString)
    }

    override fun deserialize(
        decoder: Decoder
    ): CommonUrl {
        return CommonUrl(decoder.decodeString())
    }
}
