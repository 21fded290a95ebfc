/*
 * Carries a protobuf nano message with repeated LocationItemMessage entries (field 1), a
 * RetryPolicyMessage (2), repeated raw byte payloads (3), a StateMessage (4) and a TimeoutsMessage
 * (5). Null array elements and null sub-messages are left out of both sizing and writing, so those
 * two methods must apply identical checks. mergeFrom appends repeated values to whatever the
 * arrays already hold and merges nested messages into existing instances. To get only the input's
 * contents, parse into a cleared or new message.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LocationDataMessage extends MessageNano {

    public static volatile LocationDataMessage[] instances;

    public static LocationDataMessage[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new LocationDataMessage[0];
                }
            }
        }
        return instances;
    }

    public LocationDataMessage() {
        clear();
    }

    public final LocationDataMessage clear() {
        // Both repeated fields start as shared empty arrays rather than null. Merging always
        // allocates a new array, so these shared instances are never written to.
        entries = LocationItemMessage.getEmptyArray();
        header = null;
        payloads = WireFormatNano.EMPTY_BYTES_ARRAY;
        details = null;
        extra = null;
        cachedSize = -1;
        return this;
    }

    public LocationItemMessage[] entries;
    public RetryPolicyMessage header;
    public byte[][] payloads;
    public StateMessage details;
    public TimeoutsMessage extra;

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Every non-null entry costs a field-1 tag plus a length prefix plus its own encoded size.
        // Null slots add nothing.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                LocationItemMessage element = entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, header);
        }
        // Payloads are summed separately: each non-null array costs its length varint plus its
        // bytes, and one tag byte is added per array. For example, payloads of 3 and 200 bytes
        // give 1+3 and 2+200, so dataSize is 206, and 2 tag bytes bring the total to 208.
        if (payloads != null && payloads.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            for (int i = 0; i < payloads.length; i++) {
                byte[] element = payloads[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }
            size += dataSize;
            // The factor 1 is the size of the field-3 tag, 26, which fits in one varint byte.
            size += 1 * dataCount;
        }
        if (details != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, details);
        }
        if (extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, extra);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                LocationItemMessage element = entries[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (header != null) {
            output.writeMessage(2, header);
        }
        // Each non-null payload is written as its own field-3 record, in array order.
        if (payloads != null && payloads.length > 0) {
            for (int i = 0; i < payloads.length; i++) {
                byte[] element = payloads[i];
                if (element != null) {
                    output.writeBytes(3, element);
                }
            }
        }
        if (details != null) {
            output.writeMessage(4, details);
        }
        if (extra != null) {
            output.writeMessage(5, extra);
        }
        super.writeTo(output);
    }

    @Override
    public final LocationDataMessage mergeFrom(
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
                // The length helper counts how many field-1 tags follow back to back without
                // consuming them. The new array appends that many slots after the existing
                // entries. For example, 2 held entries and 3 consecutive records on the wire give
                // an array of 5, with new items at indexes 2 to 4.
                case 10: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = entries == null ? 0 : entries.length;
                    LocationItemMessage[] newArray =
                            new LocationItemMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    // Reads each element, then consumes the tag that separates it from the next.
                    // The last element is read after the loop without readTag, leaving the
                    // following tag for the outer loop to dispatch.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new LocationItemMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new LocationItemMessage();
                    input.readMessage(newArray[i]);
                    entries = newArray;
                    break;
                }
                case 18: {
                    // A repeated occurrence of field 2 merges into the existing RetryPolicyMessage
                    // instead of replacing it.
                    if (header == null) {
                        header = new RetryPolicyMessage();
                    }
                    input.readMessage(header);
                    break;
                }
                case 26: {
                    // Same counting and append scheme as field 1, but each element is a raw byte
                    // array read with readBytes.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 26);
                    int i = payloads == null ? 0 : payloads.length;
                    byte[][] newArray = new byte[i + arrayLength][];
                    if (i != 0) {
                        System.arraycopy(payloads, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readBytes();
                        input.readTag();
                    }
                    newArray[i] = input.readBytes();
                    payloads = newArray;
                    break;
                }
                case 34: {
                    // Field 4 is merged the same way as field 2, and field 5 below likewise.
                    if (details == null) {
                        details = new StateMessage();
                    }
                    input.readMessage(details);
                    break;
                }
                case 42: {
                    if (extra == null) {
                        extra = new TimeoutsMessage();
                    }
                    input.readMessage(extra);
                    break;
                }
            }
        }
    }

    /**
     * Parses into a fresh instance, so the repeated fields start empty and only the decoded
     * records end up in them.
     */
    public static LocationDataMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LocationDataMessage(), data);
    }

    public static LocationDataMessage parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new LocationDataMessage().mergeFrom(input);
    }
}
