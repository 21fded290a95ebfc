/*
 * A protobuf nano message with two repeated nested lists: LocationFix entries under field 1 and
 * LocationRecord entries under field 2. writeTo walks each array in order and writes every
 * non-null element as a length-delimited submessage. computeSerializedSize skips exactly the same
 * elements, so a parent's length prefix matches the bytes written. mergeFrom appends to whatever
 * the arrays already hold, so merging twice concatenates the lists rather than replacing them.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class LocationBatch extends MessageNano {

    /**
     * A zero-length array created once and shared by all callers; the volatile field and the
     * second check under the library lock make sure only one instance is published when threads
     * race on first use.
     */
    public static volatile LocationBatch[] _emptyArray;

    public static LocationBatch[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LocationBatch[0];
                }
            }
        }
        return _emptyArray;
    }

    public LocationFix[] fixes;

    public LocationRecord[] records;

    public LocationBatch() {
        super();
        clear();
    }

    public LocationBatch clear() {
        fixes = LocationFix.emptyArray();
        records = LocationRecord.emptyArray();
        // -1 marks the cached size as not yet computed, so the next size query recomputes it after
        // the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Null entries are skipped rather than written as empty messages; for example, fixes of
        // [a, null, b] produce two field-1 entries.
        if (this.fixes != null && this.fixes.length > 0) {
            for (int i = 0; i < this.fixes.length; i++) {
                LocationFix element = this.fixes[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.records != null && this.records.length > 0) {
            for (int i = 0; i < this.records.length; i++) {
                LocationRecord element = this.records[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.fixes != null && this.fixes.length > 0) {
            for (int i = 0; i < this.fixes.length; i++) {
                LocationFix element = this.fixes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (this.records != null && this.records.length > 0) {
            for (int i = 0; i < this.records.length; i++) {
                LocationRecord element = this.records[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public LocationBatch mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // Each tag packs the field number and wire type as (field << 3) | type; 0 means the
            // input, or the current submessage limit, is used up.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields not handled below are skipped; a false result means an end-group tag,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2, a length-delimited LocationFix: (1 << 3) | 2
                // = 10.
                case 10: {
                    // Counts the consecutive entries that carry this same tag without consuming
                    // them, so one allocation covers the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.fixes == null ? 0 : this.fixes.length;
                    // For example, two fixes already held and a run of three tag-10 entries give
                    // an array of 5: indices 0-1 are copied and 2-4 are read here.
                    int newArraySize = i + arrayLength;
                    LocationFix[] newArray = new LocationFix[newArraySize];
                    if (i != 0) {
                        System.arraycopy(this.fixes, 0, newArray, 0, i);
                    }
                    for (; i < newArraySize - 1; i++) {
                        newArray[i] = new LocationFix();
                        input.readMessage(newArray[i]);
                        // Consumes the repeated tag in front of the next element; after the last
                        // element the tag is left for the outer loop's readTag.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new LocationFix();
                    input.readMessage(newArray[i]);
                    this.fixes = newArray;
                    break;
                }
                // Tag 18 is field 2, wire type 2; records use the same append scheme.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.records == null ? 0 : this.records.length;
                    int newArraySize = i + arrayLength;
                    LocationRecord[] newArray = new LocationRecord[newArraySize];
                    if (i != 0) {
                        System.arraycopy(this.records, 0, newArray, 0, i);
                    }
                    for (; i < newArraySize - 1; i++) {
                        newArray[i] = new LocationRecord();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new LocationRecord();
                    input.readMessage(newArray[i]);
                    this.records = newArray;
                    break;
                }
            }
        }
    }

    public static LocationBatch parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LocationBatch(), data);
    }

    public static LocationBatch parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads until tag 0, so the stream must be bounded to exactly this message or everything
        // after it is merged in too.
        return new LocationBatch().mergeFrom(input);
    }
}
