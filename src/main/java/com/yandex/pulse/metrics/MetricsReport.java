/*
 * Protobuf nano message for one report: an int32 sequence in field 1, repeated CacheEntry messages
 * for pages (field 2) and events (field 3), a string label in field 4 and a nested ConnectionInfo
 * in field 5. Null fields and null array elements are skipped. computeSerializedSize mirrors
 * writeTo field by field, so the cached size matches the output. mergeFrom appends repeated
 * entries to the existing arrays and merges field 5 into any ConnectionInfo already set. parse
 * runs mergeFrom on a fresh instance.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MetricsReport extends ExtendableMessageNano {
    public Integer sequence;

    public CacheEntry[] pages;

    public CacheEntry[] events;

    public String label;

    public ConnectionInfo connectionInfo;

    public MetricsReport() {
        reset();
    }

    public MetricsReport reset() {
        sequence = null;
        pages = CacheEntry.getInstances();
        events = CacheEntry.getInstances();
        label = null;
        connectionInfo = null;
        unknownFieldData = null;
        // -1 marks the size as not yet computed, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (sequence != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, sequence);
        }
        if (pages != null && pages.length > 0) {
            for (int i = 0; i < pages.length; i++) {
                CacheEntry element = pages[i];
                if (element != null) {
                    // computeMessageSize adds the tag and the length prefix to the nested
                    // message's own size.
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (events != null && events.length > 0) {
            for (int i = 0; i < events.length; i++) {
                CacheEntry element = events[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (label != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, label);
        }
        if (connectionInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, connectionInfo);
        }
        return size;
    }

    @Override
    public MetricsReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint (1 * 8 + 0).
                case 8:
                    sequence = input.readInt32();
                    break;
                // Tag 18 is field 2, length-delimited; a run of consecutive pages is counted first
                // so the array is resized once.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = pages == null ? 0 : pages.length;
                    // Example: 1 page already held plus a run of 2 give 3 slots; slot 0 is copied
                    // and slots 1 and 2 are parsed.
                    CacheEntry[] newArray = new CacheEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(pages, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CacheEntry();
                        input.readMessage(newArray[i]);
                        // Skips the tag-18 header of the next page in the run; the last page
                        // leaves the following tag for the outer loop.
                        input.readTag();
                    }
                    newArray[i] = new CacheEntry();
                    input.readMessage(newArray[i]);
                    pages = newArray;
                    break;
                }
                // Tag 26 is field 3 and follows the same append steps for events.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = events == null ? 0 : events.length;
                    CacheEntry[] newArray = new CacheEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(events, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CacheEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CacheEntry();
                    input.readMessage(newArray[i]);
                    events = newArray;
                    break;
                }
                // Tags 34 and 42 are the length-delimited fields 4 and 5.
                case 34:
                    label = input.readString();
                    break;
                case 42:
                    // A ConnectionInfo already present is merged into, not replaced, so fields
                    // missing from this input keep their values.
                    if (connectionInfo == null) {
                        connectionInfo = new ConnectionInfo();
                    }
                    input.readMessage(connectionInfo);
                    break;
                default:
                    // False means an end-group tag, which ends this message.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (sequence != null) {
            output.writeInt32(1, sequence);
        }
        if (pages != null && pages.length > 0) {
            for (int i = 0; i < pages.length; i++) {
                CacheEntry element = pages[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (events != null && events.length > 0) {
            for (int i = 0; i < events.length; i++) {
                CacheEntry element = events[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (label != null) {
            output.writeString(4, label);
        }
        if (connectionInfo != null) {
            output.writeMessage(5, connectionInfo);
        }
        // Unknown fields kept by mergeFrom follow the known ones.
        super.writeTo(output);
    }

    /**
     * Parses {@code data} as a message of this type and returns it.
     */
    public static MetricsReport parse(byte[] data) throws IOException {
        // A fresh instance is used so no earlier state carries over; malformed bytes raise
        // IOException.
        return MessageNano.mergeFrom(new MetricsReport(), data);
    }
}
