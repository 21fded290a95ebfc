/*
 * Holds an interval in milliseconds (field 1, unsigned varint) and a distance (field 2, 32-bit
 * float) as a protobuf nano message. Each field is encoded only when it differs from its default
 * of 5000 or 10.0. Parsing starts from those defaults and overwrites only the fields present in
 * the input.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LocationPollingConfig extends MessageNano {

    public static volatile LocationPollingConfig[] instances;

    public static LocationPollingConfig[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new LocationPollingConfig[0];
                }
            }
        }
        return instances;
    }

    public LocationPollingConfig() {
        clear();
    }

    /**
     * The non-zero defaults mean the size and write methods compare against 5000 and 10.0 rather
     * than zero.
     */
    public final LocationPollingConfig clear() {
        intervalMillis = 5000L;
        distanceMeters = 10.0F;
        cachedSize = -1;
        return this;
    }

    public long intervalMillis;
    public float distanceMeters;

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, an interval of 1000 costs 1 tag byte plus a 2-byte varint, and a distance
        // of 25.5 costs 1 tag byte plus 4 bytes, 8 bytes in all.
        if (intervalMillis != 5000L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, intervalMillis);
        }
        // Compares bit patterns instead of using !=, so NaN differs from 10.0 and is written,
        // while an exact 10.0 is skipped.
        if (Float.floatToIntBits(distanceMeters) != Float.floatToIntBits(10.0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, distanceMeters);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (intervalMillis != 5000L) {
            output.writeUInt64(1, intervalMillis);
        }
        // Uses the same bitwise test as the size computation, so that the written bytes and the
        // size agree.
        if (Float.floatToIntBits(distanceMeters) != Float.floatToIntBits(10.0F)) {
            output.writeFloat(2, distanceMeters);
        }
        super.writeTo(output);
    }

    @Override
    public final LocationPollingConfig mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    intervalMillis = input.readUInt64();
                    break;
                }
                // 21 is 2 times 8 plus wire type 5, which is fixed 32-bit. That is why the value
                // is read with readFloat and always takes 4 bytes.
                case 21: {
                    distanceMeters = input.readFloat();
                    break;
                }
            }
        }
    }

    public static LocationPollingConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LocationPollingConfig(), data);
    }

    public static LocationPollingConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new LocationPollingConfig().mergeFrom(input);
    }
}
