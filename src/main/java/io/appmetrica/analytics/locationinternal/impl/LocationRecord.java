/*
 * A protobuf nano message for one record: two timestamps, repeated CellInfo and WifiInfo
 * submessages, a sequence number and two small enum-like codes. The timestamps are always written,
 * each non-null list element goes out as its own length-delimited entry, and the other scalars are
 * written only when nonzero. computeSerializedSize follows the same conditions so the sizes agree.
 * mergeFrom appends list entries to the existing arrays, overwrites scalars and ignores codes out
 * of range.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

public final class LocationRecord extends MessageNano {

    /**
     * A shared zero-length array created once under the library lock and used as the empty default
     * for record lists.
     */
    public static volatile LocationRecord[] _emptyArray;

    public static LocationRecord[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LocationRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    public long firstTimestamp;

    public long secondTimestamp;

    /**
     * After clear() this list and wifiScans hold the shared empty arrays, but writeTo and
     * computeSerializedSize also tolerate null.
     */
    public CellInfo[] cells;

    public WifiInfo[] wifiScans;

    public long sequenceNumber;

    public int sourceType;

    public int flag;

    public LocationRecord() {
        super();
        clear();
    }

    /**
     * Lists are reset to empty arrays rather than null, so mergeFrom appends onto a zero-length
     * base; -1 marks the cached size stale.
     */
    public LocationRecord clear() {
        firstTimestamp = 0L;
        secondTimestamp = 0L;
        cells = CellInfo.emptyArray();
        wifiScans = WifiInfo.emptyArray();
        sequenceNumber = 0L;
        sourceType = 0;
        flag = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeUInt64(1, this.firstTimestamp);
        output.writeUInt64(2, this.secondTimestamp);
        // Each non-null cell is a separate field-3 entry; nulls are dropped, so [a, null]
        // serializes as one cell.
        if (this.cells != null && this.cells.length > 0) {
            for (int i = 0; i < this.cells.length; i++) {
                CellInfo element = this.cells[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.wifiScans != null && this.wifiScans.length > 0) {
            for (int i = 0; i < this.wifiScans.length; i++) {
                WifiInfo element = this.wifiScans[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        // sequenceNumber, sourceType and flag are left out at zero and read back as zero from the
        // cleared defaults.
        if (this.sequenceNumber != 0L) {
            output.writeUInt64(5, this.sequenceNumber);
        }
        if (this.sourceType != 0) {
            output.writeInt32(6, this.sourceType);
        }
        if (this.flag != 0) {
            output.writeInt32(7, this.flag);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must mirror writeTo condition for condition, or a parent's length prefix will not match
        // the bytes actually written.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.firstTimestamp);
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.secondTimestamp);
        if (this.cells != null && this.cells.length > 0) {
            for (int i = 0; i < this.cells.length; i++) {
                CellInfo element = this.cells[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (this.wifiScans != null && this.wifiScans.length > 0) {
            for (int i = 0; i < this.wifiScans.length; i++) {
                WifiInfo element = this.wifiScans[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.sequenceNumber != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.sequenceNumber);
        }
        if (this.sourceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.sourceType);
        }
        if (this.flag != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.flag);
        }
        return size;
    }

    @Override
    public LocationRecord mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // Tags pack the field number and wire type; cells, for example, are field 3 with
            // length-delimited type 2, giving (3 << 3) | 2 = 26.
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
                    this.firstTimestamp = input.readUInt64();
                    break;
                }
                case 16: {
                    this.secondTimestamp = input.readUInt64();
                    break;
                }
                case 26: {
                    // Counts the run of consecutive tag-26 entries without consuming them; a cell
                    // list split by other fields is appended over several runs.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.cells == null ? 0 : this.cells.length;
                    int newArraySize = i + arrayLength;
                    CellInfo[] newArray = new CellInfo[newArraySize];
                    if (i != 0) {
                        // Cells already held are kept and new ones are added after them; for
                        // example, 1 held plus a run of 2 gives an array of 3.
                        System.arraycopy(this.cells, 0, newArray, 0, i);
                    }
                    for (; i < newArraySize - 1; i++) {
                        newArray[i] = new CellInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the tag in front of the next cell; the final cell is read after
                        // the loop without it, so the outer readTag sees what follows.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new CellInfo();
                    input.readMessage(newArray[i]);
                    this.cells = newArray;
                    break;
                }
                case 34: {
                    // wifiScans entries under field 4 (tag 34) use the same append scheme.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.wifiScans == null ? 0 : this.wifiScans.length;
                    int newArraySize = i + arrayLength;
                    WifiInfo[] newArray = new WifiInfo[newArraySize];
                    if (i != 0) {
                        System.arraycopy(this.wifiScans, 0, newArray, 0, i);
                    }
                    for (; i < newArraySize - 1; i++) {
                        newArray[i] = new WifiInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new WifiInfo();
                    input.readMessage(newArray[i]);
                    this.wifiScans = newArray;
                    break;
                }
                case 40: {
                    this.sequenceNumber = input.readUInt64();
                    break;
                }
                case 48: {
                    // sourceType accepts 0 to 4; other codes are consumed and ignored, so the
                    // previous value stays.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.sourceType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 56: {
                    // flag accepts only 0 or 1; any other value is read and dropped.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.flag = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }
    }

    public static LocationRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Reads the whole array as one message; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new LocationRecord(), data);
    }

    public static LocationRecord parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads until tag 0, so the stream must end, or be limited, at this message's last byte.
        return new LocationRecord().mergeFrom(input);
    }
}
