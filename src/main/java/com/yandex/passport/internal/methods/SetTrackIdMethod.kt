/*
 * Request carrying a TrackId under TrackIdKey.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.TrackId

internal class SetTrackIdMethod(trackId: TrackId) : MethodRequest<TrackId>(TrackIdKey, trackId)
