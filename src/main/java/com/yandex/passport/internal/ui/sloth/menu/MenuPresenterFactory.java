/*
 * Creates a new UserMenuSlothView on each get() from three inputs supplied by Providers: a
 * UserMenuSlothUiLoader, the Activity and a StringRepository. The stateProvider field carries the
 * loader, not a state object.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import com.yandex.passport.sloth.ui.string.StringRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuPresenterFactory implements Factory<UserMenuSlothView> {
    private final Provider<UserMenuSlothUiLoader> stateProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<StringRepository> stringProvider;

    public MenuPresenterFactory(Provider<UserMenuSlothUiLoader> provider, Provider<Activity> provider2, Provider<StringRepository> provider3) {
        this.stateProvider = provider;
        this.activityProvider = provider2;
        this.stringProvider = provider3;
    }

    public static MenuPresenterFactory create(Provider<UserMenuSlothUiLoader> provider, Provider<Activity> provider2, Provider<StringRepository> provider3) {
        return new MenuPresenterFactory(provider, provider2, provider3);
    }

    /**
     * The argument order is loader, Activity, strings, matching the UserMenuSlothView constructor.
     * The three types differ, so a reordering would not compile.
     */
    public static UserMenuSlothView provide(UserMenuSlothUiLoader userMenuSlothUiLoader, Activity activity, StringRepository stringRepository) {
        return new UserMenuSlothView(userMenuSlothUiLoader, activity, stringRepository);
    }

    @Override
    public UserMenuSlothView get() {
        // Each Provider is queried at call time in field order, so the loader is built before the
        // Activity and the strings are fetched.
        return provide(this.stateProvider.get(), this.activityProvider.get(), this.stringProvider.get());
    }
}
