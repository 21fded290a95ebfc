/*
 * Encodes a Uid as one string primitive through toSerializedString and reads it back with
 * Uid.fromSerialized. A string that fromSerialized turns into null becomes a
 * SerializationException naming the string, so the whole decode fails instead of yielding a null
 * Uid.
 */
package com.yandex.passport.internal.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Uid is stored as its serialized string, "environment:value".
 */
object UidSerializer : KSerializer<Uid> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Uid", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uid) {
        encoder.encodeString(value.toSerializedString())
    }

    override fun deserialize(decoder: Decoder): Uid {
        val serialized = decoder.decodeString()
        return Uid.fromSerialized(serialized) ?: throw SerializationException("Invalid uid $serialized")
    }
}
