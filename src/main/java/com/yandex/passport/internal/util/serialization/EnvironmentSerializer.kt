/*
 * Encodes an Environment as a single primitive int, taken from its integer property, and rebuilds
 * it on decode through Environment.from, so the two must map each value the same way for a round
 * trip to work.
 */
package com.yandex.passport.internal.util.serialization

import com.yandex.passport.internal.Environment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object EnvironmentSerializer : KSerializer<Environment> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Environment", PrimitiveKind.INT)

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Environment) {
        encoder.encodeInt(value.integer)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Environment = Environment.from(decoder.decodeInt())
}
