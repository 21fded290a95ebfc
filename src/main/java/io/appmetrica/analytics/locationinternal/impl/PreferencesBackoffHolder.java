/*
 * Builds an ExponentialBackoffDataHolder backed by a PreferencesBackoffStorage over the given
 * module preferences and keeps the preferences as well. Both fields are set once in the
 * constructor.
 */
package io.appmetrica.analytics.locationinternal.impl;

import io.appmetrica.analytics.modulesapi.internal.ModulePreferences;
import io.appmetrica.analytics.networktasks.internal.ExponentialBackoffDataHolder;

public final class PreferencesBackoffHolder {

    public final ModulePreferences preferences;
    public final ExponentialBackoffDataHolder backoffDataHolder;

    public PreferencesBackoffHolder(ModulePreferences preferences) {
        this.preferences = preferences;
        backoffDataHolder = new ExponentialBackoffDataHolder(new PreferencesBackoffStorage(preferences));
    }

}
