/*
 * Parses a JSON object into a LocationSnapshot in two steps. SnapshotJsonMapper first builds the
 * LocationDataMessage, and LocationSnapshotConverter.toModel then turns it into the model, so JSON
 * input gets the same defaulting as protobuf input.
 */
package io.appmetrica.analytics.locationinternal.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.appmetrica.analytics.coreapi.internal.data.JsonParser;

import org.json.JSONObject;

public final class LocationSnapshotJsonParser implements JsonParser<LocationSnapshot> {

    public final SnapshotJsonMapper jsonConverter = new SnapshotJsonMapper();
    public final LocationSnapshotConverter protoConverter = new LocationSnapshotConverter();

    @NonNull
    @Override
    public LocationSnapshot parse(@NonNull JSONObject object) {
        return protoConverter.toModel(jsonConverter.fromJson(object));
    }

    @Nullable
    @Override
    public LocationSnapshot parseOrNull(JSONObject object) {
        return JsonParser.DefaultImpls.parseOrNull(this, object);
    }
}
