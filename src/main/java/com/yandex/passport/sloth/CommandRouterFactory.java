/*
 * Dagger factory producing a RegTypeResolver from SlothFlags. get() reads the flags provider and
 * constructs a new resolver on every call, and the component does not wrap this factory in
 * DoubleCheck, so each consumer that pulls it separately receives its own resolver.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.dependencies.SlothFlags;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommandRouterFactory implements Factory<RegTypeResolver> {
    private final Provider<SlothFlags> dependenciesProvider;

    public CommandRouterFactory(Provider<SlothFlags> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    public static CommandRouterFactory create(Provider<SlothFlags> dependenciesProvider) {
        return new CommandRouterFactory(dependenciesProvider);
    }

    public static RegTypeResolver newInstance(SlothFlags dependencies) {
        return new RegTypeResolver(dependencies);
    }

    @Override
    public RegTypeResolver get() {
        return newInstance(dependenciesProvider.get());
    }
}
