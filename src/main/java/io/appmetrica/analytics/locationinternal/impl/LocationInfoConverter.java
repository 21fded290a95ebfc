/*
 * Converts between ConditionalArguments and LocationItemMessage. The precondition goes to a
 * StateInfoConverter and the arguments to a LocationArgumentsConverter, and their results are
 * combined into one object.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter;

public final class LocationInfoConverter implements ProtobufConverter<ConditionalArguments, LocationItemMessage> {

    public final StateInfoConverter stateConverter = new StateInfoConverter();

    public final LocationArgumentsConverter locationConverter = new LocationArgumentsConverter();

    @Override
    public final LocationItemMessage fromModel(final ConditionalArguments model) {
        final LocationItemMessage itemMessage = new LocationItemMessage();
        itemMessage.state = stateConverter.fromModel(model.precondition);
        itemMessage.settings = locationConverter.fromModel(model.arguments);
        return itemMessage;
    }

    @Override
    public final ConditionalArguments toModel(final LocationItemMessage value) {
        // Missing sub-messages are replaced with new default messages, so neither inner converter
        // receives null here.
        return new ConditionalArguments(
                stateConverter.toModel(value.state == null ? new ItemStateMessage() : value.state),
                locationConverter.toModel(value.settings == null ? new LocationSettingsMessage() : value.settings)
        );
    }

}
