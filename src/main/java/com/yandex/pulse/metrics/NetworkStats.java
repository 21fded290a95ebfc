/*
 * Encodes and decodes a protobuf message and its nested device, process, OS, entry, app and
 * network messages by hand through the nano runtime. Each class follows the same cycle. The
 * constructor calls clear() to unset every field. computeSerializedSize() adds up the bytes that
 * writeTo() will emit, and mergeFrom() reads tags until the input ends, filling fields in place.
 * Unknown tags are kept by the base class and written back after the known fields. The size and
 * write methods must check the same fields under the same numbers, or the declared lengths of
 * nested messages will not match their bytes.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The system profile of a report: locale (1), apiKey (2), networkType (3), packageName (4),
 * deviceInfo (5), osInfo (6), entries (7), screenInfo (8) and transition (9). Null fields and
 * null array elements are not written.
 */
public final class NetworkStats extends ExtendableMessageNano {

    public String locale;

    public String apiKey;

    /**
     * Boxed so that null means unset: an unset field is skipped by both size and write, while 0 is
     * still written as a real value.
     */
    public Integer networkType;

    public String packageName;

    public NetworkStats.DeviceInfo deviceInfo;

    public NetworkStats.OsInfo osInfo;

    /**
     * clear() sets this to the shared empty array instead of null. mergeFrom appends to it, so
     * merging two inputs into one message keeps the entries of both.
     */
    public NetworkStats.ReportEntry[] entries;

    public NetworkStats.ScreenInfo screenInfo;

    public NetworkStats.Transition transition;

    public NetworkStats() {
        clear();
    }

    public NetworkStats clear() {
        locale = null;
        apiKey = null;
        networkType = null;
        packageName = null;
        deviceInfo = null;
        osInfo = null;
        entries = NetworkStats.ReportEntry.emptyArray();
        screenInfo = null;
        transition = null;
        // Drops unknown fields kept from an earlier mergeFrom, so they are not written again after
        // a reset.
        unknownFieldData = null;
        // -1 marks the size as not computed, so the next size request recomputes it instead of
        // reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // The base size covers stored unknown fields; each set field then adds its tag, plus a
        // length for strings and messages, plus its encoded value.
        int size = super.computeSerializedSize();
        if (locale != null) {
            // Worked case: locale "en" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            size += CodedOutputByteBufferNano.computeStringSize(1, locale);
        }
        if (apiKey != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, apiKey);
        }
        if (networkType != null) {
            // int32 is a varint: networkType 3 adds 2 bytes with its tag, while a negative value
            // is sign-extended and takes 10 value bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(3, networkType);
        }
        if (packageName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, packageName);
        }
        if (deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, deviceInfo);
        }
        if (osInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, osInfo);
        }
        // Each non-null element counts as its own field 7 record with a tag, a length and the
        // element's size. Null elements add nothing, matching writeTo.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                NetworkStats.ReportEntry element = entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        if (screenInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, screenInfo);
        }
        if (transition != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, transition);
        }
        return size;
    }

    @Override
    public NetworkStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, and case 0 then ends the loop with the filled
            // message.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left by three plus the wire type. 10 is field
                // 1 with type 2, length-delimited; 24 below is field 3 with type 0, a varint. A
                // scalar field seen twice keeps the later value.
                case 10:
                    locale = input.readString();
                    break;
                case 18:
                    apiKey = input.readString();
                    break;
                case 24:
                    networkType = input.readInt32();
                    break;
                case 34:
                    packageName = input.readString();
                    break;
                case 42:
                    // An existing nested message is merged into rather than replaced, so a second
                    // field 5 record overwrites only the fields it carries.
                    if (deviceInfo == null) {
                        deviceInfo = new NetworkStats.DeviceInfo();
                    }
                    input.readMessage(deviceInfo);
                    break;
                case 50:
                    if (osInfo == null) {
                        osInfo = new NetworkStats.OsInfo();
                    }
                    input.readMessage(osInfo);
                    break;
                case 58: {
                    // Counts how many consecutive records carry tag 58, starting with the one
                    // whose tag was just read, and leaves the input back at that first record's
                    // value.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    // New entries are appended after those already present, which keep their order
                    // at the front.
                    int i = entries == null ? 0 : entries.length;
                    NetworkStats.ReportEntry[] newArray = new NetworkStats.ReportEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    // Worked case: with 2 existing entries and 3 new records, newArray has 5
                    // slots. The loop fills slots 2 and 3, each time also reading the tag 58 in
                    // front of the next record. Slot 4 is read after the loop without reading a
                    // tag, so the switch reads the next tag itself.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NetworkStats.ReportEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new NetworkStats.ReportEntry();
                    input.readMessage(newArray[i]);
                    // The field takes the grown array only after every record is read; if a read
                    // throws, entries keeps its earlier array.
                    entries = newArray;
                    break;
                }
                case 66:
                    if (screenInfo == null) {
                        screenInfo = new NetworkStats.ScreenInfo();
                    }
                    input.readMessage(screenInfo);
                    break;
                case 74:
                    if (transition == null) {
                        transition = new NetworkStats.Transition();
                    }
                    input.readMessage(transition);
                    break;
                default:
                    // Any other tag goes to the base class, including a known field number with an
                    // unexpected wire type, and the base class keeps it as unknown data. When the
                    // tag is not stored, parsing stops and returns what was read so far.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Writes the set fields in field-number order under the same null checks as
     * computeSerializedSize, so the bytes match the size computed there.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (locale != null) {
            output.writeString(1, locale);
        }
        if (apiKey != null) {
            output.writeString(2, apiKey);
        }
        if (networkType != null) {
            output.writeInt32(3, networkType);
        }
        if (packageName != null) {
            output.writeString(4, packageName);
        }
        if (deviceInfo != null) {
            output.writeMessage(5, deviceInfo);
        }
        if (osInfo != null) {
            output.writeMessage(6, osInfo);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                NetworkStats.ReportEntry element = entries[i];
                if (element != null) {
                    output.writeMessage(7, element);
                }
            }
        }
        if (screenInfo != null) {
            output.writeMessage(8, screenInfo);
        }
        if (transition != null) {
            output.writeMessage(9, transition);
        }
        // Unknown fields are always written after all known ones, whatever their position in the
        // input.
        super.writeTo(output);
    }

    /**
     * Device fields: cpuArch (1), totalMemoryMb (2), model (3), processStatus (4), screenWidth
     * (5), screenHeight (6) and screenDensity (7).
     */
    public static final class DeviceInfo extends ExtendableMessageNano {

        public String cpuArch;

        public Long totalMemoryMb;

        public String model;

        public NetworkStats.DeviceInfo.ProcessStatus processStatus;

        public Integer screenWidth;

        public Integer screenHeight;

        public Float screenDensity;

        public DeviceInfo() {
            clear();
        }

        public DeviceInfo clear() {
            cpuArch = null;
            totalMemoryMb = null;
            model = null;
            processStatus = null;
            screenWidth = null;
            screenHeight = null;
            screenDensity = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cpuArch != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, cpuArch);
            }
            if (totalMemoryMb != null) {
                // int64 is a varint: totalMemoryMb 1024 needs 2 value bytes plus a 1-byte tag.
                size += CodedOutputByteBufferNano.computeInt64Size(2, totalMemoryMb);
            }
            if (model != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, model);
            }
            if (processStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, processStatus);
            }
            if (screenWidth != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, screenWidth);
            }
            if (screenHeight != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, screenHeight);
            }
            if (screenDensity != null) {
                // A float is a fixed 4-byte value, so with its 1-byte tag it always adds 5 bytes.
                size += CodedOutputByteBufferNano.computeFloatSize(7, screenDensity);
            }
            return size;
        }

        @Override
        public DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        cpuArch = input.readString();
                        break;
                    case 16:
                        totalMemoryMb = input.readInt64();
                        break;
                    case 26:
                        model = input.readString();
                        break;
                    case 34:
                        // As for the outer messages, an existing processStatus is merged into
                        // rather than replaced.
                        if (processStatus == null) {
                            processStatus = new NetworkStats.DeviceInfo.ProcessStatus();
                        }
                        input.readMessage(processStatus);
                        break;
                    case 40:
                        screenWidth = input.readInt32();
                        break;
                    case 48:
                        screenHeight = input.readInt32();
                        break;
                    // 61 is field 7 with wire type 5, a fixed 32-bit value, which is how the float
                    // is stored; 16, 40 and 48 are varint fields 2, 5 and 6.
                    case 61:
                        screenDensity = input.readFloat();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cpuArch != null) {
                output.writeString(1, cpuArch);
            }
            if (totalMemoryMb != null) {
                output.writeInt64(2, totalMemoryMb);
            }
            if (model != null) {
                output.writeString(3, model);
            }
            if (processStatus != null) {
                output.writeMessage(4, processStatus);
            }
            if (screenWidth != null) {
                output.writeInt32(5, screenWidth);
            }
            if (screenHeight != null) {
                output.writeInt32(6, screenHeight);
            }
            if (screenDensity != null) {
                output.writeFloat(7, screenDensity);
            }
            super.writeTo(output);
        }

        /**
         * Process fields: state (1), priority (2) and cpuCount (3).
         */
        public static final class ProcessStatus extends ExtendableMessageNano {

            public String state;

            public Integer priority;

            public Integer cpuCount;

            public ProcessStatus() {
                clear();
            }

            public ProcessStatus clear() {
                state = null;
                priority = null;
                cpuCount = null;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (state != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, state);
                }
                if (priority != null) {
                    // A negative priority or cpuCount is sign-extended and takes 10 value bytes; 0
                    // takes 1.
                    size += CodedOutputByteBufferNano.computeInt32Size(2, priority);
                }
                if (cpuCount != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, cpuCount);
                }
                return size;
            }

            @Override
            public ProcessStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 10 is field 1, a length-delimited string, and 16 and 24 are fields 2
                        // and 3 as varints. Any other tag ends up in the unknown data.
                        case 0:
                            return this;
                        case 10:
                            state = input.readString();
                            break;
                        case 16:
                            priority = input.readInt32();
                            break;
                        case 24:
                            cpuCount = input.readInt32();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (state != null) {
                    output.writeString(1, state);
                }
                if (priority != null) {
                    output.writeInt32(2, priority);
                }
                if (cpuCount != null) {
                    output.writeInt32(3, cpuCount);
                }
                super.writeTo(output);
            }
        }
    }

    /**
     * OS fields: osName (1), osVersion (2) and buildFingerprint (3).
     */
    public static final class OsInfo extends ExtendableMessageNano {

        public String osName;

        public String osVersion;

        public String buildFingerprint;

        public OsInfo() {
            clear();
        }

        public OsInfo clear() {
            osName = null;
            osVersion = null;
            buildFingerprint = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (osName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, osName);
            }
            if (osVersion != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, osVersion);
            }
            if (buildFingerprint != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, buildFingerprint);
            }
            return size;
        }

        @Override
        public OsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Same loop as the outer message: 10, 18 and 26 are fields 1 to 3, all
            // length-delimited strings.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        osName = input.readString();
                        break;
                    case 18:
                        osVersion = input.readString();
                        break;
                    case 26:
                        buildFingerprint = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (osName != null) {
                output.writeString(1, osName);
            }
            if (osVersion != null) {
                output.writeString(2, osVersion);
            }
            if (buildFingerprint != null) {
                output.writeString(3, buildFingerprint);
            }
            super.writeTo(output);
        }
    }

    /**
     * A hashed variation: key (1) and value (2), both fixed32.
     */
    public static final class ReportEntry extends ExtendableMessageNano {

        /**
         * Zero-length array handed out by emptyArray() to every cleared NetworkStats. volatile, so
         * a thread that sees it as non-null also sees the finished array.
         */
        private static volatile NetworkStats.ReportEntry[] _emptyArray;

        public static NetworkStats.ReportEntry[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The null check is repeated under the runtime's shared lock, so threads that race
                // past the first check still create only one array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NetworkStats.ReportEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Integer key;

        public Integer value;

        public ReportEntry() {
            clear();
        }

        public ReportEntry clear() {
            key = null;
            value = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (key != null) {
                // fixed32 always takes 4 bytes, so a large or negative key costs no more than a
                // small one; with its tag each set field adds 5.
                size += CodedOutputByteBufferNano.computeFixed32Size(1, key);
            }
            if (value != null) {
                size += CodedOutputByteBufferNano.computeFixed32Size(2, value);
            }
            return size;
        }

        @Override
        public ReportEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 13 is field 1 and 21 is field 2, both wire type 5, a fixed 4-byte value,
                    // matching the writeFixed32 calls in writeTo.
                    case 13:
                        key = input.readFixed32();
                        break;
                    case 21:
                        value = input.readFixed32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (key != null) {
                output.writeFixed32(1, key);
            }
            if (value != null) {
                output.writeFixed32(2, value);
            }
            super.writeTo(output);
        }
    }

    /**
     * App fields: name (1), version (2), sizeBucket (3) and sdkVersion (4).
     */
    public static final class ScreenInfo extends ExtendableMessageNano {

        public String name;

        public String version;

        public Integer sizeBucket;

        public String sdkVersion;

        public ScreenInfo() {
            clear();
        }

        public ScreenInfo clear() {
            name = null;
            version = null;
            sizeBucket = null;
            sdkVersion = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (name != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (version != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, version);
            }
            // sizeBucket is a varint int32: values up to 127 take 1 byte, and a negative value
            // takes 10.
            if (sizeBucket != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, sizeBucket);
            }
            if (sdkVersion != null) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sdkVersion);
            }
            return size;
        }

        @Override
        public ScreenInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10, 18 and 34 are the length-delimited string fields 1, 2 and 4; 24 is field 3
                // as a varint.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readString();
                        break;
                    case 18:
                        version = input.readString();
                        break;
                    case 24:
                        sizeBucket = input.readInt32();
                        break;
                    case 34:
                        sdkVersion = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (name != null) {
                output.writeString(1, name);
            }
            if (version != null) {
                output.writeString(2, version);
            }
            if (sizeBucket != null) {
                output.writeInt32(3, sizeBucket);
            }
            if (sdkVersion != null) {
                output.writeString(4, sdkVersion);
            }
            super.writeTo(output);
        }
    }

    /**
     * Network fields: networkChanged (1) and connectionType (2).
     */
    public static final class Transition extends ExtendableMessageNano {

        /**
         * Boxed, so null leaves the field out, while false is still written as a varint 0.
         */
        public Boolean networkChanged;

        public Integer connectionType;

        public Transition() {
            clear();
        }

        public Transition clear() {
            networkChanged = null;
            connectionType = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (networkChanged != null) {
                // A set bool always adds 2 bytes, 1 for the tag and 1 for the value.
                size += CodedOutputByteBufferNano.computeBoolSize(1, networkChanged);
            }
            if (connectionType != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, connectionType);
            }
            return size;
        }

        @Override
        public Transition mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint; readBool treats any nonzero value as true.
                    case 8:
                        networkChanged = input.readBool();
                        break;
                    case 16:
                        // 16 is field 2 as a varint, read as int32 and kept as the last value
                        // seen.
                        connectionType = input.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (networkChanged != null) {
                output.writeBool(1, networkChanged);
            }
            if (connectionType != null) {
                output.writeInt32(2, connectionType);
            }
            // Unknown data kept from mergeFrom follows the two known fields.
            super.writeTo(output);
        }
    }
}
