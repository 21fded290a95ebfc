/*
 * Dependency-free Dagger factory for UserMenuEventSender: get() and newInstance() build a new
 * sender on every call, while instance() hands out one shared factory.
 */
package com.yandex.passport.internal.sloth.performers.usermenu;

import dagger.internal.Factory;

public final class UserMenuStateFactory implements Factory<UserMenuEventSender> {

    @Override
    public UserMenuEventSender get() {
        return newInstance();
    }

    public static UserMenuStateFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static UserMenuEventSender newInstance() {
        return new UserMenuEventSender();
    }

    /**
     * Holder class defers creating the shared factory until instance() first runs, and JVM class
     * initialization makes that happen once.
     */
    private static final class InstanceHolder {
        private static final UserMenuStateFactory INSTANCE = new UserMenuStateFactory();
    }
}
