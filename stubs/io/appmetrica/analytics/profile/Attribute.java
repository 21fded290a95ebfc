/*
 * Stand-in for the analytics SDK's profile.Attribute (custom user profile attributes: number, string,
 * boolean). The SDK is the maker's and is not available; only the members the app calls.
 */
package io.appmetrica.analytics.profile;

public final class Attribute {

    private Attribute() {
    }

    public static Custom<Double> customNumber(String key) {
        return new Custom<>(key);
    }

    public static Custom<String> customString(String key) {
        return new Custom<>(key);
    }

    public static Custom<Boolean> customBoolean(String key) {
        return new Custom<>(key);
    }

    public static final class Custom<T> {
        private final String key;

        private Custom(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(T value) {
            return new UserProfileUpdate(key, value);
        }
    }
}
