/*
 * Converts between the ThrottlingConfig model and its StateMessage protobuf form, carrying the
 * enabled flag and the cellConfig and wifiConfig points both ways.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter;

public final class LocationConverter implements ProtobufConverter<ThrottlingConfig, StateMessage> {

    public final PointConverter pointConverter = new PointConverter();

    @Override
    public ThrottlingConfig toModel(StateMessage message) {
        // A missing nested message is replaced by a default-constructed Point, so the model always
        // gets non-null PointModel values built from that Point's x and y.
        Point cellConfig = message.cellConfig != null ? message.cellConfig : new Point();
        Point wifiConfig = message.wifiConfig != null ? message.wifiConfig : new Point();
        return new ThrottlingConfig(
                message.enabled,
                new PointModel(cellConfig.x, cellConfig.y),
                new PointModel(wifiConfig.x, wifiConfig.y)
        );
    }

    @Override
    public StateMessage fromModel(ThrottlingConfig model) {
        StateMessage message = new StateMessage();
        message.cellConfig = pointConverter.fromModel(model.cellConfig);
        message.wifiConfig = pointConverter.fromModel(model.wifiConfig);
        message.enabled = model.enabled;
        return message;
    }
}
