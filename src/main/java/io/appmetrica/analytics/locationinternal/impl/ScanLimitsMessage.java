/*
 * Protobuf nano message holding four scalar limits: maxScans, maxResults, intervalMillis and
 * maxBytes. clear() sets their defaults. A field equal to its default is neither counted in the
 * size nor written, so a reader must apply the same defaults to see the same values. mergeFrom
 * overwrites each field as its tag appears, so when a field occurs more than once the last
 * occurrence wins.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ScanLimitsMessage extends MessageNano {

    public static volatile ScanLimitsMessage[] _emptyArray;

    /**
     * Double-checked lazy creation of one shared empty array under the library's lazy-init lock.
     */
    public static ScanLimitsMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ScanLimitsMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public int maxScans;
    public int maxResults;
    public long intervalMillis;
    public int maxBytes;

    public ScanLimitsMessage() {
        clear();
    }

    public ScanLimitsMessage clear() {
        // The defaults are 20, 200, 60000 ms and 10000. Parsing starts from these values, so a
        // field absent from the input keeps its default.
        maxScans = 20;
        maxResults = 200;
        intervalMillis = 60000L;
        maxBytes = 10000;
        // -1 marks the cached size as not yet computed.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Only non-default values are encoded. For example, maxScans of 20 adds 0 bytes, while 25
        // adds a 1-byte tag plus a 1-byte varint.
        if (maxScans != 20) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, maxScans);
        }
        if (maxResults != 200) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, maxResults);
        }
        if (intervalMillis != 60000L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, intervalMillis);
        }
        if (maxBytes != 10000) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, maxBytes);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The write order and conditions match computeSerializedSize, so the written length equals
        // the computed size.
        if (maxScans != 20) {
            output.writeUInt32(1, maxScans);
        }
        if (maxResults != 200) {
            output.writeUInt32(2, maxResults);
        }
        if (intervalMillis != 60000L) {
            output.writeUInt64(3, intervalMillis);
        }
        if (maxBytes != 10000) {
            output.writeUInt32(4, maxBytes);
        }
        super.writeTo(output);
    }

    @Override
    public ScanLimitsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Varint tags are fieldNumber << 3: 8, 16, 24 and 32 are fields 1 to 4.
                case 8: {
                    // readUInt32 stores the raw 32-bit value in a signed int, so values above
                    // Integer.MAX_VALUE read as negative.
                    maxScans = input.readUInt32();
                    break;
                }
                case 16: {
                    maxResults = input.readUInt32();
                    break;
                }
                case 24: {
                    intervalMillis = input.readUInt64();
                    break;
                }
                case 32: {
                    maxBytes = input.readUInt32();
                    break;
                }
                default: {
                    // Unknown tags are skipped. A false result, given on an end-group tag, ends
                    // parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ScanLimitsMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ScanLimitsMessage(), data);
    }

    public static ScanLimitsMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ScanLimitsMessage().mergeFrom(input);
    }
}
