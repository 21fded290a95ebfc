/*
 * Protobuf nano message with an optional fixed64 timestamp, an int32 error code and a NetworkStats
 * sub-message. It also holds repeated Histogram (field 6) and MetricsReport2 (field 1000)
 * messages. Sizing and writing check the same null and element conditions, so
 * computeSerializedSize matches what writeTo emits, with null array elements skipped in both.
 * mergeFrom appends parsed repeated elements after any already present and merges a repeated
 * profile into the existing sub-message.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PulseMetricsEnvelope extends ExtendableMessageNano {

    public Long timestamp;

    public Integer errorCode;

    public NetworkStats profile;

    public Histogram[] sessions;

    public MetricsReport2[] events;

    public PulseMetricsEnvelope() {
        clear();
    }

    public PulseMetricsEnvelope clear() {
        timestamp = null;
        errorCode = null;
        profile = null;
        // Repeated fields reset to the shared empty arrays rather than null, though sizing,
        // writing and parsing also accept null.
        sessions = Histogram.emptyArray();
        events = MetricsReport2.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (timestamp != null) {
            size += CodedOutputByteBufferNano.computeFixed64Size(1, timestamp);
        }
        if (errorCode != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, errorCode);
        }
        if (profile != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, profile);
        }
        if (sessions != null && sessions.length > 0) {
            for (int i = 0; i < sessions.length; i++) {
                Histogram element = sessions[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if (events != null && events.length > 0) {
            for (int i = 0; i < events.length; i++) {
                MetricsReport2 element = events[i];
                if (element != null) {
                    // Field 1000 needs a two-byte tag, which computeMessageSize counts along with
                    // the length prefix and the message body.
                    size += CodedOutputByteBufferNano.computeMessageSize(1000, element);
                }
            }
        }
        return size;
    }

    @Override
    public PulseMetricsEnvelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag) {
                // Tags are field << 3 | wire type: 9 is field 1 fixed64, 16 is field 2 varint and
                // 26 is field 3 length-delimited. 50 is field 6 and 8002 is field 1000, both
                // length-delimited.
                case 9: {
                    timestamp = input.readFixed64();
                    break;
                }
                case 16: {
                    errorCode = input.readInt32();
                    break;
                }
                case 26: {
                    // Reusing an existing profile makes a repeated field 3 merge into it instead
                    // of replacing it.
                    if (profile == null) {
                        profile = new NetworkStats();
                    }
                    input.readMessage(profile);
                    break;
                }
                case 50: {
                    // Counts how many consecutive tag-50 entries follow, so the array grows once
                    // per run and not once per element.
                    int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = sessions == null ? 0 : sessions.length;
                    Histogram[] newArray = new Histogram[i + arraySize];
                    if (i != 0) {
                        System.arraycopy(sessions, 0, newArray, 0, i);
                    }
                    // Every element but the last reads its message and then consumes the next tag,
                    // which is known to be 50 again; the last element leaves tag reading to the
                    // outer loop. For example, with 2 stored sessions and a run of 3, newArray has
                    // 5 slots: 0-1 are copied, 2-3 are read in the loop, and 4 is read after it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Histogram();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Histogram();
                    input.readMessage(newArray[i]);
                    sessions = newArray;
                    break;
                }
                case 8002: {
                    int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 8002);
                    int i = events == null ? 0 : events.length;
                    MetricsReport2[] newArray = new MetricsReport2[i + arraySize];
                    if (i != 0) {
                        System.arraycopy(events, 0, newArray, 0, i);
                    }
                    // Same run-based growth as sessions; MetricsReport2 entries parsed earlier
                    // stay in front.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MetricsReport2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new MetricsReport2();
                    input.readMessage(newArray[i]);
                    events = newArray;
                    break;
                }
                default: {
                    // An unknown tag is kept so it can be written back; a false result stops
                    // parsing with the fields read so far.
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
        if (timestamp != null) {
            output.writeFixed64(1, timestamp);
        }
        if (errorCode != null) {
            output.writeInt32(2, errorCode);
        }
        if (profile != null) {
            output.writeMessage(3, profile);
        }
        if (sessions != null && sessions.length > 0) {
            for (int i = 0; i < sessions.length; i++) {
                Histogram element = sessions[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (events != null && events.length > 0) {
            for (int i = 0; i < events.length; i++) {
                MetricsReport2 element = events[i];
                if (element != null) {
                    output.writeMessage(1000, element);
                }
            }
        }
        // Unknown fields are written last, after all known ones.
        super.writeTo(output);
    }
}
