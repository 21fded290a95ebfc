/*
 * Hands out a new OrientationLocker on each get() from a single factory instance that needs no
 * inputs.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;

public final class MenuHandlerFactory implements Factory<OrientationLocker> {

    /**
     * The JVM initializes this nested class on first access, so the shared factory is created
     * lazily and only once.
     */
    private static final class InstanceHolder {
        private static final MenuHandlerFactory instance = new MenuHandlerFactory();
    }

    public static MenuHandlerFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static OrientationLocker provide() {
        return new OrientationLocker();
    }

    @Override
    public OrientationLocker get() {
        return provide();
    }
}
