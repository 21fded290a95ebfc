/*
 * Holds five boolean switches as a protobuf nano message: two default to false and three default
 * to true. Each switch is written only when it differs from its clear default, so an all-default
 * instance encodes to nothing beyond the base output, and parsing empty input gives the defaults
 * back. mergeFrom overwrites just the fields found in the input.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LocationFeatureFlags extends MessageNano {

    public static volatile LocationFeatureFlags[] instances;

    public static LocationFeatureFlags[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new LocationFeatureFlags[0];
                }
            }
        }
        return instances;
    }

    public LocationFeatureFlags() {
        clear();
    }

    /**
     * The three track flags default to true. This is why the size and write methods test them with
     * negation.
     */
    public final LocationFeatureFlags clear() {
        allowBackground = false;
        allowForeground = false;
        trackWifi = true;
        trackCell = true;
        trackGps = true;
        cachedSize = -1;
        return this;
    }

    public boolean allowBackground;
    public boolean allowForeground;
    public boolean trackWifi;
    public boolean trackCell;
    public boolean trackGps;

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (allowBackground) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, allowBackground);
        }
        if (allowForeground) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, allowForeground);
        }
        // Encoded only when false. Each encoded boolean costs 2 bytes, one for the tag and one for
        // the value. For example, allowForeground true and trackGps false gives tags 16 and 40 and
        // 4 bytes in all.
        if (!trackWifi) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, trackWifi);
        }
        if (!trackCell) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, trackCell);
        }
        if (!trackGps) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, trackGps);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (allowBackground) {
            output.writeBool(1, allowBackground);
        }
        if (allowForeground) {
            output.writeBool(2, allowForeground);
        }
        // Must mirror the negated checks in computeSerializedSize so that the written bytes match
        // the cached size.
        if (!trackWifi) {
            output.writeBool(3, trackWifi);
        }
        if (!trackCell) {
            output.writeBool(4, trackCell);
        }
        if (!trackGps) {
            output.writeBool(5, trackGps);
        }
        super.writeTo(output);
    }

    @Override
    public final LocationFeatureFlags mergeFrom(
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
                    allowBackground = input.readBool();
                    break;
                }
                case 16: {
                    allowForeground = input.readBool();
                    break;
                }
                case 24: {
                    // Reading true only restores the default. A fresh instance changes here only
                    // when the input holds false.
                    trackWifi = input.readBool();
                    break;
                }
                case 32: {
                    trackCell = input.readBool();
                    break;
                }
                case 40: {
                    trackGps = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Parsing into a fresh instance means the absent track flags stay true.
     */
    public static LocationFeatureFlags parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LocationFeatureFlags(), data);
    }

    public static LocationFeatureFlags parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new LocationFeatureFlags().mergeFrom(input);
    }
}
