/*
 * Declares conversion of an arbitrary object to an Integer, in a non-null variant and a nullable
 * variant.
 */
package io.appmetrica.analytics.locationinternal.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IntegerValueParser {
    @NonNull
    Integer parseInt(@NonNull Object value);

    @Nullable
    Integer parseIntOrNull(@Nullable Object value);
}
