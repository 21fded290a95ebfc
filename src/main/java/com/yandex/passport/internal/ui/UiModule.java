/*
 * Dagger factory that gives a new ErrorMapper on each get(). The factory itself is one shared
 * instance, created lazily by the holder class.
 */
package com.yandex.passport.internal.ui;

import dagger.internal.Factory;

public final class UiModule implements Factory<ErrorMapper> {
    public static UiModule create() {
        return SingletonHolder.INSTANCE;
    }

    public static ErrorMapper createState() {
        return new ErrorMapper();
    }

    @Override
    public ErrorMapper get() {
        return createState();
    }

    private static final class SingletonHolder {
        private static final UiModule INSTANCE = new UiModule();
    }
}
