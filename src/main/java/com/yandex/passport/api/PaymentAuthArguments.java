/*
 * Parcelable carrier of a payment auth URL and its context id.
 */
package com.yandex.passport.api;

import android.os.Parcelable;

public interface PaymentAuthArguments extends Parcelable {
    String getPaymentAuthUrl();

    String getPaymentAuthContextId();
}
