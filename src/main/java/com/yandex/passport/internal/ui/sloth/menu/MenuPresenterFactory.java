package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import com.yandex.passport.sloth.ui.string.StringRepository;
import gc.e_2;
import id.a_2;

/**
 * Builds a UserMenuSlothView from the UI loader, the Activity and the string repository.
 */
public final class MenuPresenterFactory implements e_2<UserMenuSlothView> {
    private final a_2<UserMenuSlothUiLoader> stateProvider;
    private final a_2<Activity> activityProvider;
    private final a_2<StringRepository> stringProvider;

    public MenuPresenterFactory(a_2<UserMenuSlothUiLoader> provider, a_2<Activity> provider2, a_2<StringRepository> provider3) {
        this.stateProvider = provider;
        this.activityProvider = provider2;
        this.stringProvider = provider3;
    }

    public static MenuPresenterFactory create(a_2<UserMenuSlothUiLoader> provider, a_2<Activity> provider2, a_2<StringRepository> provider3) {
        return new MenuPresenterFactory(provider, provider2, provider3);
    }

    public static UserMenuSlothView provide(UserMenuSlothUiLoader userMenuSlothUiLoader, Activity activity, StringRepository stringRepository) {
        return new UserMenuSlothView(userMenuSlothUiLoader, activity, stringRepository);
    }

    @Override
    public UserMenuSlothView get() {
        // Arguments are evaluated left to right, so the loader is requested before the Activity
        // and the strings. A new view is created per call.
        return provide(this.stateProvider.get(), this.activityProvider.get(), this.stringProvider.get());
    }
}
