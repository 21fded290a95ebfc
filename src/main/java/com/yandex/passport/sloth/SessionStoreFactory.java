/*
 * Dagger factory that wraps a ReportDelegate into a new EventReporter on each get(). The component
 * caches the result, so one reporter per component is shared by the many consumers wired in
 * SlothComponents.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.dependencies.ReportDelegate;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<EventReporter> {
    private final Provider<ReportDelegate> dependenciesProvider;

    public SessionStoreFactory(Provider<ReportDelegate> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    public static SessionStoreFactory create(Provider<ReportDelegate> dependenciesProvider) {
        return new SessionStoreFactory(dependenciesProvider);
    }

    public static EventReporter newInstance(ReportDelegate dependencies) {
        return new EventReporter(dependencies);
    }

    @Override
    public EventReporter get() {
        return newInstance(dependenciesProvider.get());
    }
}
