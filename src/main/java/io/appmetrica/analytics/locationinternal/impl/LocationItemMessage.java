/*
 * Protobuf nano message with two optional nested messages: field 1 holds a LocationSettingsMessage
 * and field 2 holds an ItemStateMessage. computeSerializedSize and writeTo skip null fields.
 * mergeFrom reads tags until the end of input, and a repeated occurrence of a field merges into
 * the nested object already present. Unknown fields are skipped through WireFormatNano.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LocationItemMessage extends MessageNano {

    public static volatile LocationItemMessage[] _emptyArray;

    /**
     * Lazily creates one shared zero-length array with double-checked locking on the library's
     * lazy-init lock. The volatile field makes the published array visible to other threads.
     */
    public static LocationItemMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LocationItemMessage[0];
                }
            }
        }
        return _emptyArray;
    }


    public LocationSettingsMessage settings;
    public ItemStateMessage state;

    public LocationItemMessage() {
        clear();
    }

    public LocationItemMessage clear() {
        settings = null;
        state = null;
        // -1 marks the cached serialized size as not yet computed, so it is recomputed after a
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (settings != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, settings);
        }
        if (state != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, state);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (settings != null) {
            output.writeMessage(1, settings);
        }
        if (state != null) {
            output.writeMessage(2, state);
        }
        super.writeTo(output);
    }

    @Override
    public LocationItemMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 signals the end of input.
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (1 << 3 | 2). An existing settings object is
                // reused, so a second occurrence merges into the first.
                case 10: {
                    if (settings == null) {
                        settings = new LocationSettingsMessage();
                    }
                    input.readMessage(settings);
                    break;
                }
                // Tag 18 is field 2, length-delimited (2 << 3 | 2), and follows the same merge
                // rule.
                case 18: {
                    if (state == null) {
                        state = new ItemStateMessage();
                    }
                    input.readMessage(state);
                    break;
                }
                default: {
                    // parseUnknownField returns false on an end-group tag, which ends parsing of
                    // this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static LocationItemMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
        // message.
        return MessageNano.mergeFrom(new LocationItemMessage(), data);
    }

    public static LocationItemMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LocationItemMessage().mergeFrom(input);
    }
}
