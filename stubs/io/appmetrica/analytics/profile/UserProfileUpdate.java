/*
 * Stand-in for the analytics SDK's profile.UserProfileUpdate (one attribute change of a user profile).
 * The SDK is the maker's and is not available; only what the app's calls need.
 */
package io.appmetrica.analytics.profile;

public final class UserProfileUpdate {
    final String key;
    final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
