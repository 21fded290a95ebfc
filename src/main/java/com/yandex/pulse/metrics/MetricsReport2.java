/*
 * Protocol buffer nano message that pairs one ClientInfo with a repeated list of Histogram
 * messages, numbered as fields 1 and 2. Size computation and writeTo both skip a null metadata and
 * null histogram elements. mergeFrom merges a repeated metadata field into the existing object and
 * adds histogram runs to the end of the array. Unknown tags are kept for the base class to write
 * back.
 */
package com.yandex.pulse.metrics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MetricsReport2 extends
    ExtendableMessageNano<MetricsReport2> {

  /**
   * Shared zero-length array, created once through double-checked locking on the library's lock.
   */
  private static volatile MetricsReport2[] _emptyArray;
  public static MetricsReport2[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MetricsReport2[0];
        }
      }
    }
    return _emptyArray;
  }
  public ClientInfo metadata;
  public Histogram[] entries;

  public MetricsReport2() {
    clear();
  }

  public MetricsReport2 clear() {
    metadata = null;
    // Starts as an empty array, not null, so callers can read its length without a null check.
    entries = Histogram.emptyArray();
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (metadata != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, metadata);
    }
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        Histogram element = entries[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  @Override
  public MetricsReport2 mergeFrom(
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
          // A second metadata occurrence merges into the same ClientInfo instead of replacing it.
          if (metadata == null) {
            metadata = new ClientInfo();
          }
          input.readMessage(metadata);
          break;
        }
        case 18: {
          // Reads the whole run of consecutive field-2 tags at once and adds them to any
          // histograms read earlier.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
              18);
          int i = entries == null ? 0 : entries.length;
          Histogram[] newArray =
              new Histogram[i + arrayLength];
          if (i != 0) {
            System.arraycopy(entries, 0, newArray, 0, i);
          }
          // Each message except the last consumes the next tag, which is known to be 18. The last
          // one leaves the following tag for the outer loop.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Histogram();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new Histogram();
          input.readMessage(newArray[i]);
          entries = newArray;
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (metadata != null) {
      output.writeMessage(1, metadata);
    }
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        Histogram element = entries[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }
}
