/*
 * Wraps the given module preferences in a PreferencesBackoffHolder, which is created once in the
 * constructor and exposed as a final field.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.modulesapi.internal.ModulePreferences;

public final class BackoffStorage {

    public final PreferencesBackoffHolder backoffHolder;

    public BackoffStorage(ModulePreferences preferences) {
        this.backoffHolder = new PreferencesBackoffHolder(preferences);
    }

}
