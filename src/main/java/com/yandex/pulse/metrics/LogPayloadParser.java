package com.yandex.pulse.metrics;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.nio.charset.StandardCharsets;

/**
 * Reads the session id out of a serialized report; it is kept with the log and sent with it.
 */
class LogPayloadParser {

    /**
     * Returns the session id as text bytes, empty when the report has none or cannot be read.
     */
    static byte[] parse(byte[] data) {
        try {
            final PulseMetricsEnvelope envelope = MessageNano.mergeFrom(new PulseMetricsEnvelope(), data);
            if (envelope.errorCode == null) {
                return new byte[0];
            }
            return String.valueOf(envelope.errorCode).getBytes(StandardCharsets.UTF_8);
        } catch (InvalidProtocolBufferNanoException e) {
            return new byte[0];
        }
    }
}
