/*
 * Dagger factory that hands out the host activity of an ActivityHost as a plain Activity. get()
 * and the static getActivity share one path: they ask the host for its activity, and Dagger's
 * checkNotNull throws a NullPointerException when the host returns null.
 */
package com.yandex.passport.internal.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider<A extends AppCompatActivity> implements Factory<Activity> {
    private final ActivityHost<A> provider;

    public ActivityProvider(ActivityHost<A> activityHost) {
        this.provider = activityHost;
    }

    @Override
    public Activity get() {
        return getActivity(provider);
    }

    public static <A extends AppCompatActivity> ActivityProvider<A> create(ActivityHost<A> activityHost) {
        return new ActivityProvider<>(activityHost);
    }

    public static <A extends AppCompatActivity> Activity getActivity(ActivityHost<A> activityHost) {
        return Preconditions.checkNotNull(activityHost.getHostActivity());
    }
}
