/*
 * A protobuf nano message for one location fix: three timestamps, latitude and longitude, four int
 * measurements, elapsedTime and three enum-like codes. writeTo always emits fields 1, 2, 4 and 5,
 * and writes each other field only when it is nonzero, so a zero there reads back as the cleared
 * default. computeSerializedSize repeats those conditions term by term to stay equal to the bytes
 * written. mergeFrom assigns scalars as they arrive, so a later occurrence overwrites an earlier
 * one, and it drops enum codes outside their accepted ranges.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class LocationFix extends MessageNano {

    /**
     * A shared zero-length array built once under the library's lazy-init lock; containers such as
     * LocationBatch use it as their empty default.
     */
    public static volatile LocationFix[] _emptyArray;

    public static LocationFix[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LocationFix[0];
                }
            }
        }
        return _emptyArray;
    }

    public long firstTimestamp;

    public long secondTimestamp;

    public long thirdTimestamp;

    public double latitude;

    public double longitude;

    public int accuracy;

    public int altitude;

    public int course;

    public int speed;

    public int providerType;

    public int kind;

    public long elapsedTime;

    public int mode;

    public LocationFix() {
        super();
        clear();
    }

    /**
     * Zeroes every field and marks the cached size stale (-1), so a reused instance serializes as
     * if it were new.
     */
    public LocationFix clear() {
        firstTimestamp = 0L;
        secondTimestamp = 0L;
        thirdTimestamp = 0L;
        latitude = 0D;
        longitude = 0D;
        accuracy = 0;
        altitude = 0;
        course = 0;
        speed = 0;
        providerType = 0;
        kind = 0;
        elapsedTime = 0L;
        mode = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Fields 1 and 2 are written even when zero, so they are always present in the output.
        output.writeUInt64(1, this.firstTimestamp);
        output.writeUInt64(2, this.secondTimestamp);
        // Optional fields are left out at zero, so a reader cannot tell an explicit 0 from an
        // absent field.
        if (this.thirdTimestamp != 0L) {
            output.writeUInt64(3, this.thirdTimestamp);
        }
        // Both coordinates are always written as fixed 8-byte doubles, whatever their values.
        output.writeDouble(4, this.latitude);
        output.writeDouble(5, this.longitude);
        if (this.accuracy != 0) {
            output.writeUInt32(6, this.accuracy);
        }
        if (this.altitude != 0) {
            output.writeUInt32(7, this.altitude);
        }
        if (this.course != 0) {
            output.writeUInt32(8, this.course);
        }
        if (this.speed != 0) {
            output.writeInt32(9, this.speed);
        }
        if (this.providerType != 0) {
            output.writeInt32(10, this.providerType);
        }
        if (this.kind != 0) {
            output.writeInt32(11, this.kind);
        }
        if (this.elapsedTime != 0L) {
            output.writeUInt64(12, this.elapsedTime);
        }
        if (this.mode != 0) {
            output.writeInt32(13, this.mode);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Each condition in writeTo has a matching term here; if one is added to only one method,
        // a parent's length prefix disagrees with the bytes.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.firstTimestamp);
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.secondTimestamp);
        if (this.thirdTimestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.thirdTimestamp);
        }
        size += CodedOutputByteBufferNano.computeDoubleSize(4, this.latitude);
        size += CodedOutputByteBufferNano.computeDoubleSize(5, this.longitude);
        if (this.accuracy != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.accuracy);
        }
        if (this.altitude != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.altitude);
        }
        if (this.course != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.course);
        }
        if (this.speed != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.speed);
        }
        if (this.providerType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.providerType);
        }
        if (this.kind != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.kind);
        }
        if (this.elapsedTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, this.elapsedTime);
        }
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.mode);
        }
        return size;
    }

    @Override
    public LocationFix mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // Tags combine the field number and wire type; latitude, for example, is field 4 with
            // fixed 64-bit type 1, which gives (4 << 3) | 1 = 33.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields not listed below are skipped rather than failing the parse; false
                    // signals an end-group tag and ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.firstTimestamp = input.readUInt64();
                    break;
                }
                case 16: {
                    this.secondTimestamp = input.readUInt64();
                    break;
                }
                case 24: {
                    this.thirdTimestamp = input.readUInt64();
                    break;
                }
                case 33: {
                    this.latitude = input.readDouble();
                    break;
                }
                case 41: {
                    this.longitude = input.readDouble();
                    break;
                }
                case 48: {
                    this.accuracy = input.readUInt32();
                    break;
                }
                case 56: {
                    this.altitude = input.readUInt32();
                    break;
                }
                case 64: {
                    this.course = input.readUInt32();
                    break;
                }
                case 72: {
                    this.speed = input.readInt32();
                    break;
                }
                case 80: {
                    // Only codes 0 to 3 are accepted; any other value is read and discarded,
                    // leaving providerType as it was (0 after clear()).
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.providerType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 88: {
                    // kind accepts only 0 or 1; other values are consumed and ignored.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.kind = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 96: {
                    this.elapsedTime = input.readUInt64();
                    break;
                }
                case 104: {
                    // mode accepts 0 through 4; values out of range are dropped without raising an
                    // error.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.mode = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }
    }

    public static LocationFix parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Reads the whole byte array as one message; parse errors come out as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new LocationFix(), data);
    }

    public static LocationFix parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Consumes the stream until tag 0, so the input must be limited to this one message.
        return new LocationFix().mergeFrom(input);
    }
}
