/*
 * Wraps an exception in a Bundle under the key exception as a Serializable.
 */
package com.yandex.passport.internal.provider;

import android.os.Bundle;

public class ExceptionBundles {
    public static Bundle toBundle(Exception exception) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("exception", exception);
        return bundle;
    }
}
