/*
 * Protobuf nano message with two 64-bit millisecond values: timeoutMillis as field 1 and ttlMillis
 * as field 2, each defaulting to 10000. Fields equal to their default are left out when sizing and
 * writing. mergeFrom assigns each field as its varint tag appears. LocationSnapshotConverter reads
 * this message into a CacheControl.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TimeoutsMessage extends MessageNano {

    public static volatile TimeoutsMessage[] _emptyArray;

    /**
     * Double-checked lazy creation of one shared empty array under the library's lazy-init lock.
     */
    public static TimeoutsMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TimeoutsMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public long timeoutMillis;
    public long ttlMillis;

    public TimeoutsMessage() {
        clear();
    }

    public TimeoutsMessage clear() {
        // Both defaults are 10000 ms. Parsing starts from them, so an input without these fields
        // yields 10000 for each.
        timeoutMillis = 10000L;
        ttlMillis = 10000L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, ttlMillis of 10000 adds nothing, while 30000 adds a 1-byte tag and a 3-byte
        // varint.
        if (timeoutMillis != 10000L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, timeoutMillis);
        }
        if (ttlMillis != 10000L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, ttlMillis);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // This mirrors the default checks in computeSerializedSize, so the written length matches
        // the cached size.
        if (timeoutMillis != 10000L) {
            output.writeUInt64(1, timeoutMillis);
        }
        if (ttlMillis != 10000L) {
            output.writeUInt64(2, ttlMillis);
        }
        super.writeTo(output);
    }

    @Override
    public TimeoutsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 and tag 16 is field 2, both varint-encoded.
                case 8: {
                    timeoutMillis = input.readUInt64();
                    break;
                }
                case 16: {
                    ttlMillis = input.readUInt64();
                    break;
                }
                default: {
                    // Unknown tags are skipped. A false result, given on an end-group tag, stops
                    // parsing and returns the message as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static TimeoutsMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TimeoutsMessage(), data);
    }

    public static TimeoutsMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TimeoutsMessage().mergeFrom(input);
    }
}
