/*
 * Protocol buffer nano message with a name, a version, a session type, repeated range entries and
 * a nested build-info message, numbered as fields 1 to 5. computeSerializedSize and writeTo visit
 * the same fields in the same order and skip null values. mergeFrom reads tags until the input
 * ends and fills the matching fields. Tags it does not recognise are kept as unknown fields, and
 * the base class writes them back after the known ones. The nested BuildInfo and RangeEntry
 * messages follow the same parse and write pattern.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientInfo extends
    ExtendableMessageNano<ClientInfo> {

  public String name;
  public String version;
  /**
   * After parsing, this holds only 0 to 4. mergeFrom keeps any other wire value as an unknown
   * field instead.
   */
  public Integer sessionType;
  public RangeEntry[] buckets;
  public BuildInfo buildInfo;

  public ClientInfo() {
    clear();
  }

  /**
   * Resets every field to absent, with buckets set to the shared empty array rather than null. A
   * cachedSize of -1 marks the size as not yet computed, so the base class computes it again.
   */
  public ClientInfo clear() {
    name = null;
    version = null;
    sessionType = null;
    buckets = RangeEntry.emptyArray();
    buildInfo = null;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    // The base size covers any stored unknown fields.
    int size = super.computeSerializedSize();
    if (name != null) {
      size += CodedOutputByteBufferNano.computeStringSize(1, name);
    }
    if (version != null) {
      size += CodedOutputByteBufferNano.computeStringSize(2, version);
    }
    if (sessionType != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, sessionType);
    }
    // Null array elements are skipped both here and in writeTo, so the computed size matches what
    // is written.
    if (buckets != null && buckets.length > 0) {
      for (int i = 0; i < buckets.length; i++) {
        RangeEntry element = buckets[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, element);
        }
      }
    }
    if (buildInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, buildInfo);
    }
    return size;
  }

  @Override
  public ClientInfo mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      // A tag is the field number shifted left by three, ORed with the wire type. For example, 10
      // is field 1 as length-delimited data and 24 is field 3 as a varint. A return of 0 means the
      // input has ended.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // When storeUnknownField returns false, parsing of this message ends. Otherwise the
          // unknown field is kept in unknownFieldData.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          name = input.readString();
          break;
        }
        case 18: {
          version = input.readString();
          break;
        }
        case 24: {
          // The position is saved before reading so that an out-of-range value can be read again
          // as an unknown field.
          int value = input.getPosition();
          int n;
          switch (n = input.readInt32()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
              sessionType = n;
              break;
            default:
              // For example, a wire value of 7 is rewound and stored as unknown field 3, and
              // sessionType keeps its earlier value.
              input.rewindToPosition(value);
              storeUnknownField(input, tag);
              break;
          }
          break;
        }
        case 34: {
          // This counts how many consecutive field-4 tags follow, so all of them go into one
          // enlarged array. New entries are added after any entries already merged.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
              34);
          int i = buckets == null ? 0 : buckets.length;
          RangeEntry[] newArray =
              new RangeEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(buckets, 0, newArray, 0, i);
          }
          // Each pass reads one message and then takes the next tag, which is already known to be
          // 34. The last message leaves the following tag for the outer loop to read.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RangeEntry();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new RangeEntry();
          input.readMessage(newArray[i]);
          buckets = newArray;
          break;
        }
        case 42: {
          // An existing BuildInfo is reused, so repeated occurrences merge into one object.
          if (buildInfo == null) {
            buildInfo = new BuildInfo();
          }
          input.readMessage(buildInfo);
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (name != null) {
      output.writeString(1, name);
    }
    if (version != null) {
      output.writeString(2, version);
    }
    if (sessionType != null) {
      output.writeInt32(3, sessionType);
    }
    if (buckets != null && buckets.length > 0) {
      for (int i = 0; i < buckets.length; i++) {
        RangeEntry element = buckets[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    if (buildInfo != null) {
      output.writeMessage(5, buildInfo);
    }
    super.writeTo(output);
  }

  /**
   * Nested message holding a single string field 1.
   */
  public static final class BuildInfo extends
      ExtendableMessageNano<BuildInfo> {

    public String versionName;

    public BuildInfo() {
      clear();
    }

    public BuildInfo clear() {
      versionName = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (versionName != null) {
        size += CodedOutputByteBufferNano.computeStringSize(1, versionName);
      }
      return size;
    }

    @Override
    public BuildInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            versionName = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (versionName != null) {
        output.writeString(1, versionName);
      }
      super.writeTo(output);
    }
  }

  public static final class RangeEntry extends
      ExtendableMessageNano<RangeEntry> {

    /**
     * Shared zero-length array, created lazily. The volatile field and a second check under the
     * library's lock ensure only one array is ever published.
     */
    private static volatile RangeEntry[] _emptyArray;
    public static RangeEntry[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RangeEntry[0];
          }
        }
      }
      return _emptyArray;
    }
    public Integer rangeStart;
    public Integer rangeEnd;

    public RangeEntry() {
      clear();
    }

    public RangeEntry clear() {
      rangeStart = null;
      rangeEnd = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (rangeStart != null) {
        size += CodedOutputByteBufferNano.computeFixed32Size(1, rangeStart);
      }
      if (rangeEnd != null) {
        size += CodedOutputByteBufferNano.computeFixed32Size(2, rangeEnd);
      }
      return size;
    }

    @Override
    public RangeEntry mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 13 is field 1 with wire type 5 (fixed 32-bit), and tag 21 is field 2 with the same
          // type.
          case 13: {
            rangeStart = input.readFixed32();
            break;
          }
          case 21: {
            rangeEnd = input.readFixed32();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (rangeStart != null) {
        output.writeFixed32(1, rangeStart);
      }
      if (rangeEnd != null) {
        output.writeFixed32(2, rangeEnd);
      }
      super.writeTo(output);
    }
  }
}
