/*
 * Protobuf nano message that groups four optional nested messages under fields 1 to 4: scan
 * limits, provider status flags, a timeouts config and a polling config. Each field is sized and
 * written only when non-null, in field-number order. mergeFrom creates a missing nested object on
 * first sight and merges later occurrences into it. LocationItemMessage holds this type as its
 * field 1.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LocationSettingsMessage extends MessageNano {

    public static volatile LocationSettingsMessage[] _emptyArray;

    /**
     * Double-checked lazy creation of one shared empty array, guarded by the library's lazy-init
     * lock. The volatile field makes the published array visible to other threads.
     */
    public static LocationSettingsMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LocationSettingsMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * clear() sets all four fields to null. A null field is neither counted nor written, so it
     * adds no bytes.
     */
    public ScanLimitsMessage scanLimits;
    public LocationFeatureFlags providerStatus;
    public LocationConfigMessage timeouts;
    public LocationPollingConfig networkInfo;

    public LocationSettingsMessage() {
        clear();
    }

    public LocationSettingsMessage clear() {
        scanLimits = null;
        providerStatus = null;
        timeouts = null;
        networkInfo = null;
        // Resetting cachedSize to -1 forces the size to be recomputed once the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // The base class adds nothing. Each present field adds its tag, a length prefix and its
        // encoded body.
        int size = super.computeSerializedSize();
        if (scanLimits != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, scanLimits);
        }
        if (providerStatus != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, providerStatus);
        }
        if (timeouts != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, timeouts);
        }
        if (networkInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, networkInfo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (scanLimits != null) {
            output.writeMessage(1, scanLimits);
        }
        if (providerStatus != null) {
            output.writeMessage(2, providerStatus);
        }
        if (timeouts != null) {
            output.writeMessage(3, timeouts);
        }
        if (networkInfo != null) {
            output.writeMessage(4, networkInfo);
        }
        super.writeTo(output);
    }

    @Override
    public LocationSettingsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags follow fieldNumber << 3 | 2, so 10, 18, 26 and 34 are fields 1 to 4, all
                // length-delimited.
                case 10: {
                    if (scanLimits == null) {
                        scanLimits = new ScanLimitsMessage();
                    }
                    input.readMessage(scanLimits);
                    break;
                }
                // Tag 18 (field 2) reads into a LocationFeatureFlags stored as providerStatus.
                case 18: {
                    if (providerStatus == null) {
                        providerStatus = new LocationFeatureFlags();
                    }
                    input.readMessage(providerStatus);
                    break;
                }
                // Tag 26 (field 3) reads into a LocationConfigMessage stored as timeouts.
                case 26: {
                    if (timeouts == null) {
                        timeouts = new LocationConfigMessage();
                    }
                    input.readMessage(timeouts);
                    break;
                }
                // Tag 34 (field 4) reads into a LocationPollingConfig stored as networkInfo.
                case 34: {
                    if (networkInfo == null) {
                        networkInfo = new LocationPollingConfig();
                    }
                    input.readMessage(networkInfo);
                    break;
                }
                default: {
                    // Any other tag is skipped. A false result, given on an end-group tag, stops
                    // parsing and returns what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static LocationSettingsMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LocationSettingsMessage(), data);
    }

    public static LocationSettingsMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LocationSettingsMessage().mergeFrom(input);
    }
}
