/*
 * Dependency-free Dagger factory for WebCardEventSender; each get() or newInstance() call builds a
 * new sender, and instance() returns one lazily created shared factory.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import dagger.internal.Factory;

public final class WebCardStateFactory implements Factory<WebCardEventSender> {

    @Override
    public WebCardEventSender get() {
        return newInstance();
    }

    public static WebCardStateFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static WebCardEventSender newInstance() {
        return new WebCardEventSender();
    }

    /**
     * Holder idiom: the shared factory is created on the first instance() call.
     */
    private static final class InstanceHolder {
        private static final WebCardStateFactory INSTANCE = new WebCardStateFactory();
    }
}
