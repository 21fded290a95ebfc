/*
 * Protobuf nano message for one histogram: a fixed64 value in field 1, an int64 in field 2,
 * repeated Bucket messages in field 3, a name in field 1000 and an int64 in field 1001. Unset
 * fields are null and skipped on output. computeSerializedSize and writeTo walk the same fields in
 * the same order, so the size matches the bytes. mergeFrom appends parsed buckets to any already
 * present rather than replacing them. Bucket is a nested message of four optional integers built
 * the same way.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Histogram extends
        ExtendableMessageNano {
    /**
     * Volatile so that the double-checked lazy init in emptyArray publishes a fully built array to
     * other threads.
     */
    private static volatile Histogram[] _emptyArray;
    public static Histogram[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the shared lock because another thread may have created the array
          // between the first check and taking the lock.
          if (_emptyArray == null) {
            _emptyArray = new Histogram[0];
          }
        }
      }
      return _emptyArray;
    }

    public Long timestamp;

    public Long duration;

    public Histogram.Bucket[] buckets;

    public String name;

    public Long total;

    public Histogram() {
        reset();
    }

    public Histogram reset() {
        timestamp = null;
        duration = null;
        // Buckets reset to the shared zero-length array rather than null; the size and write code
        // still accept null.
        buckets = Histogram.Bucket.emptyArray();
        name = null;
        total = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (timestamp != null) {
            // Fixed64 always takes 8 bytes plus the tag, whatever the value.
            size += CodedOutputByteBufferNano.computeFixed64Size(1, timestamp);
        }
        if (duration != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, duration);
        }
        if (buckets != null && buckets.length > 0) {
            for (int i = 0; i < buckets.length; i++) {
                Histogram.Bucket element = buckets[i];
                // Null array elements are skipped both here and in writeTo, so the two agree.
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (name != null) {
            // Field numbers from 16 to 2047 need a two-byte tag, which computeStringSize includes.
            size += CodedOutputByteBufferNano.computeStringSize(1000, name);
        }
        if (total != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1001, total);
        }
        return size;
    }

    @Override
    public Histogram mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 9 is field 1 with wire type 1 (64-bit), matching the fixed64 write.
                case 9:
                    timestamp = input.readFixed64();
                    break;
                case 16:
                    duration = input.readInt64();
                    break;
                // Tag 26 is field 3, length-delimited: 3 * 8 + 2.
                case 26: {
                    // Counts the run of consecutive tag-26 entries starting here, so the array
                    // grows once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = buckets == null ? 0 : buckets.length;
                    // Example: 2 buckets already held and a run of 3 give a 5-slot array; the old
                    // 2 are copied and slots 2 to 4 are parsed.
                    Histogram.Bucket[] newArray = new Histogram.Bucket[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(buckets, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Histogram.Bucket();
                        input.readMessage(newArray[i]);
                        // Consumes the header of the next entry in the run, known to be tag 26.
                        input.readTag();
                    }
                    // The last entry skips that read, so the tag after the run is left for the
                    // outer loop.
                    newArray[i] = new Histogram.Bucket();
                    input.readMessage(newArray[i]);
                    buckets = newArray;
                    break;
                }
                // 8002 and 8008 are fields 1000 (length-delimited) and 1001 (varint): 1000 * 8 + 2
                // and 1001 * 8.
                case 8002:
                    name = input.readString();
                    break;
                case 8008:
                    total = input.readInt64();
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
        if (timestamp != null) {
            output.writeFixed64(1, timestamp);
        }
        if (duration != null) {
            output.writeInt64(2, duration);
        }
        if (buckets != null && buckets.length > 0) {
            for (int i = 0; i < buckets.length; i++) {
                Histogram.Bucket element = buckets[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (name != null) {
            output.writeString(1000, name);
        }
        if (total != null) {
            output.writeInt64(1001, total);
        }
        // Unknown fields kept by mergeFrom are written after the known ones.
        super.writeTo(output);
    }

    /**
     * Nested message
     */
    public static final class Bucket extends
            ExtendableMessageNano {
        private static volatile Histogram.Bucket[] _emptyArray;
        public static Histogram.Bucket[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Histogram.Bucket[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Long index;

        public Long value;

        /**
         * Only level is int32; the other three bucket fields are int64.
         */
        public Integer level;

        public Long count;

        public Bucket() {
            reset();
        }

        public Bucket reset() {
            index = null;
            value = null;
            level = null;
            count = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (index != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, index);
            }
            if (value != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, value);
            }
            if (level != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, level);
            }
            if (count != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, count);
            }
            return size;
        }

        @Override
        public Bucket mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16, 24 and 32 are varint fields 1 to 4.
                    case 8:
                        index = input.readInt64();
                        break;
                    case 16:
                        value = input.readInt64();
                        break;
                    case 24:
                        level = input.readInt32();
                        break;
                    case 32:
                        count = input.readInt64();
                        break;
                    default:
                        // False signals an end-group tag, so parsing of this bucket stops.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (index != null) {
                output.writeInt64(1, index);
            }
            if (value != null) {
                output.writeInt64(2, value);
            }
            if (level != null) {
                output.writeInt32(3, level);
            }
            if (count != null) {
                output.writeInt64(4, count);
            }
            super.writeTo(output);
        }
    }
}
