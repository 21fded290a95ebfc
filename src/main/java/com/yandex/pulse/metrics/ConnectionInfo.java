/*
 * Protobuf nano message holding an optional connected flag and two int32 network codes, used as
 * field 5 of MetricsReport. A null field is unset, so it is neither counted in the size nor
 * written. computeSerializedSize and writeTo must cover the same fields. mergeFrom reads them back
 * and keeps fields it does not know as unknown data, which writeTo emits last.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class ConnectionInfo extends ExtendableMessageNano {
    public Boolean connected;

    public Integer networkType;

    public Integer networkSubtype;

    public ConnectionInfo() {
        reset();
    }

    public ConnectionInfo reset() {
        connected = null;
        networkType = null;
        networkSubtype = null;
        unknownFieldData = null;
        // -1 marks the cached serialized size as not yet computed.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (connected != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, connected);
        }
        if (networkType != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, networkType);
        }
        if (networkSubtype != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, networkSubtype);
        }
        return size;
    }

    @Override
    public ConnectionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                // Each tag is the field number times 8 plus the wire type, so 8, 16 and 24 are
                // varint fields 1, 2 and 3.
                case 8:
                    connected = input.readBool();
                    break;
                case 16:
                    networkType = input.readInt32();
                    break;
                case 24:
                    networkSubtype = input.readInt32();
                    break;
                default:
                    // False here means an end-group tag, which ends this message.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (connected != null) {
            output.writeBool(1, connected);
        }
        if (networkType != null) {
            output.writeInt32(2, networkType);
        }
        if (networkSubtype != null) {
            output.writeInt32(3, networkSubtype);
        }
        super.writeTo(output);
    }
}
