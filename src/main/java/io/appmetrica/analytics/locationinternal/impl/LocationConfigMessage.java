/*
 * Holds a config as a protobuf nano message with a boolean named enabled, a millisecond interval
 * and six boolean toggles, and converts it to and from the wire format. The constructor runs
 * clear, which sets the defaults. computeSerializedSize and writeTo then skip every field still at
 * its default, and mergeFrom reads tagged fields until the input ends. Those two methods must use
 * the same skip rules and field numbers, or the cached size will disagree with the bytes written.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LocationConfigMessage extends MessageNano {

    /**
     * This zero-length array is created lazily. The volatile field plus the second null check
     * inside the lock ensure that exactly one array is ever assigned, even when several threads
     * call at once.
     */
    public static volatile LocationConfigMessage[] instances;

    public static LocationConfigMessage[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new LocationConfigMessage[0];
                }
            }
        }
        return instances;
    }

    public LocationConfigMessage() {
        clear();
    }

    /**
     * Resets every field and returns this for chaining. intervalMillis defaults to 60000, not 0,
     * which is why the size and write methods compare against 60000.
     */
    public final LocationConfigMessage clear() {
        enabled = false;
        intervalMillis = 60000L;
        useWifi = false;
        useCell = false;
        useGps = false;
        usePassive = false;
        useSensors = false;
        useBluetooth = false;
        // Setting cachedSize to -1 marks the cached encoded size as stale, so the next size query
        // recomputes it.
        cachedSize = -1;
        return this;
    }

    public boolean enabled;
    public long intervalMillis;
    public boolean useWifi;
    public boolean useCell;
    public boolean useGps;
    public boolean usePassive;
    public boolean useSensors;
    public boolean useBluetooth;

    @Override
    public final int computeSerializedSize() {
        // Starts from the base size and adds a tag plus a value for each field that differs from
        // its default. For example, if only enabled is true and intervalMillis is 30000, the size
        // is 2 bytes for field 1 plus 1 tag byte and 3 varint bytes for field 2, 6 bytes in all.
        int size = super.computeSerializedSize();
        if (enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
        }
        // Only 60000 is omitted, so an interval of 0 is still encoded. A negative long written as
        // an unsigned varint takes 10 bytes.
        if (intervalMillis != 60000L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, intervalMillis);
        }
        if (useWifi) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, useWifi);
        }
        if (useCell) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, useCell);
        }
        if (useGps) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, useGps);
        }
        if (usePassive) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, usePassive);
        }
        if (useSensors) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, useSensors);
        }
        if (useBluetooth) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, useBluetooth);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes fields in ascending field-number order under the same conditions as
        // computeSerializedSize.
        if (enabled) {
            output.writeBool(1, enabled);
        }
        if (intervalMillis != 60000L) {
            output.writeUInt64(2, intervalMillis);
        }
        if (useWifi) {
            output.writeBool(3, useWifi);
        }
        if (useCell) {
            output.writeBool(4, useCell);
        }
        if (useGps) {
            output.writeBool(5, useGps);
        }
        if (usePassive) {
            output.writeBool(6, usePassive);
        }
        if (useSensors) {
            output.writeBool(7, useSensors);
        }
        if (useBluetooth) {
            output.writeBool(8, useBluetooth);
        }
        super.writeTo(output);
    }

    @Override
    public final LocationConfigMessage mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number times 8 plus the wire type. So 8 is field 1 as a
            // varint, 16 is field 2, and so on up to 64 for field 8.
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted, so the merge ends with the fields read
                // so far.
                case 0:
                    return this;
                default: {
                    // Unrecognized tags, including a known field number with an unexpected wire
                    // type, are skipped. When the skip helper returns false, parsing stops and
                    // keeps what it has read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Fields missing from the input keep their current values. Merging into a
                    // reused instance therefore mixes old and new data unless clear runs first.
                    enabled = input.readBool();
                    break;
                }
                case 16: {
                    intervalMillis = input.readUInt64();
                    break;
                }
                case 24: {
                    useWifi = input.readBool();
                    break;
                }
                case 32: {
                    useCell = input.readBool();
                    break;
                }
                case 40: {
                    useGps = input.readBool();
                    break;
                }
                case 48: {
                    usePassive = input.readBool();
                    break;
                }
                case 56: {
                    useSensors = input.readBool();
                    break;
                }
                case 64: {
                    useBluetooth = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Parses into a fresh instance, so absent fields hold the clear defaults. Malformed bytes
     * raise InvalidProtocolBufferNanoException.
     */
    public static LocationConfigMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LocationConfigMessage(), data);
    }

    /**
     * The stream form merges into a new default instance and returns that instance.
     */
    public static LocationConfigMessage parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new LocationConfigMessage().mergeFrom(input);
    }
}
