/*
 * Converts between the LocationSnapshot model and its LocationDataMessage protobuf form, handing
 * each part to a dedicated converter held as a field. fromModel turns the entry list and the
 * string payloads into arrays and encodes the payloads as UTF-8. toModel does the reverse. Where a
 * nested message is absent, toModel substitutes a freshly cleared message so that its default
 * values reach the model.
 */
package io.appmetrica.analytics.locationinternal.impl;

import androidx.annotation.NonNull;

import encoding.CharsetConstants;
import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter;
import io.appmetrica.analytics.networktasks.internal.RetryPolicyConfig;

import java.util.ArrayList;
import java.util.List;

public final class LocationSnapshotConverter implements ProtobufConverter<LocationSnapshot, LocationDataMessage> {

    public final LocationInfoConverter itemConverter = new LocationInfoConverter();
    public final RetryPolicyConverter retryPolicyConverter = new RetryPolicyConverter();
    public final LocationConverter stateConverter = new LocationConverter();
    public final LimitsConverter limitsConverter = new LimitsConverter();

    @NonNull
    @Override
    public LocationDataMessage fromModel(@NonNull LocationSnapshot model) {
        LocationDataMessage message = new LocationDataMessage();
        {
            // Entries keep their list order, and an empty list gives an empty array.
            LocationItemMessage[] messages = new LocationItemMessage[model.entries.size()];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = itemConverter.fromModel(model.entries.get(i));
            }
            message.entries = messages;
        }
        message.header = retryPolicyConverter.fromModel(model.retryPolicyConfig);
        {
            byte[][] items = new byte[model.payloads.size()][];
            for (int i = 0; i < items.length; i++) {
                // Each payload string is stored as UTF-8 bytes, and toModel decodes it with the
                // same charset.
                items[i] = model.payloads.get(i).getBytes(CharsetConstants.UTF_8);
            }
            message.payloads = items;
        }
        message.details = stateConverter.fromModel(model.throttlingConfig);
        message.extra = limitsConverter.fromModel(model.cacheControl);
        return message;
    }

    @NonNull
    @Override
    public LocationSnapshot toModel(@NonNull LocationDataMessage message) {
        // message.entries and message.payloads are iterated directly, so both arrays must be
        // non-null.
        List<ConditionalArguments> entries = new ArrayList<>(message.entries.length);
        for (LocationItemMessage entry : message.entries) {
            entries.add(itemConverter.toModel(entry));
        }
        // A missing header falls back to a new RetryPolicyMessage, so the RetryPolicyConfig is
        // built from that message's defaults.
        RetryPolicyMessage retryPolicyMessage = message.header == null ? new RetryPolicyMessage() : message.header;
        RetryPolicyConfig header = new RetryPolicyConfig(
            retryPolicyMessage.maxIntervalSeconds,
            retryPolicyMessage.exponentialMultiplier
        );
        List<String> payloads = new ArrayList<>(message.payloads.length);
        for (byte[] payload : message.payloads) {
            payloads.add(new String(payload, CharsetConstants.UTF_8));
        }
        // Missing details and extra are also replaced with default messages. For example, a
        // snapshot with no extra gets a CacheControl built from TimeoutsMessage defaults, which is
        // 10000 ms for both values.
        ThrottlingConfig state = stateConverter.toModel(message.details == null ? new StateMessage() : message.details);
        TimeoutsMessage timeouts = message.extra == null ? new TimeoutsMessage() : message.extra;
        CacheControl limits = new CacheControl(timeouts.timeoutMillis, timeouts.ttlMillis);
        return new LocationSnapshot(entries, header, payloads, state, limits);
    }
}
