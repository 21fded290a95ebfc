/*
 * Protobuf nano message with an optional key byte string, an optional value byte string and an
 * optional fixed64 expiry time. Unset fields stay null and are skipped when sizing and writing.
 * Fields with unknown tags are kept by the base class and written back after the known ones.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public final class CacheEntry extends ExtendableMessageNano {

    /**
     * Shared zero-length array, created once under the library's lazy-init lock. The field is
     * volatile and checked twice, so callers after the first see the finished array without taking
     * the lock.
     */
    private static volatile CacheEntry[] cachedInstances;

    public static CacheEntry[] getInstances() {
        if (cachedInstances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedInstances == null) {
                    cachedInstances = new CacheEntry[0];
                }
            }
        }
        return cachedInstances;
    }

    public byte[] keyBytes;

    public byte[] valueBytes;

    public Long expiryTime;

    public CacheEntry() {
        clear();
    }

    public CacheEntry clear() {
        keyBytes = null;
        valueBytes = null;
        expiryTime = null;
        unknownFieldData = null;
        // -1 marks the serialized size as not yet computed, so a cleared message is measured
        // again.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (keyBytes != null) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, keyBytes);
        }
        if (valueBytes != null) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, valueBytes);
        }
        if (expiryTime != null) {
            size += CodedOutputByteBufferNano.computeFixed64Size(3, expiryTime);
        }
        return size;
    }

    @Override
    public CacheEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                // Tags are field << 3 | wire type: 10 is field 1 length-delimited (1 << 3 | 2), 18
                // is field 2 length-delimited, and 25 is field 3 as fixed64 (3 << 3 | 1).
                case 10: {
                    keyBytes = input.readBytes();
                    break;
                }
                case 18: {
                    valueBytes = input.readBytes();
                    break;
                }
                case 25: {
                    expiryTime = input.readFixed64();
                    break;
                }
                default: {
                    // Unrecognized tags are stored so they can be written back; a false result
                    // stops parsing and returns the message as read so far.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (keyBytes != null) {
            output.writeBytes(1, keyBytes);
        }
        if (valueBytes != null) {
            output.writeBytes(2, valueBytes);
        }
        if (expiryTime != null) {
            output.writeFixed64(3, expiryTime);
        }
        super.writeTo(output);
    }
}
