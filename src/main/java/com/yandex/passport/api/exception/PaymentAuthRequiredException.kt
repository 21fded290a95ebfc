/*
 * Copies the payment auth URL and context id from a PaymentAuthResponse at construction; the
 * context id is exposed as trackId.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.internal.network.response.PaymentAuthResponse

public class PaymentAuthRequiredException internal constructor(
    arguments: PaymentAuthResponse,
) : PassportRuntimeException("payment_auth.required") {
    public val paymentAuthUrl: String = arguments.paymentAuthUrl
    public val trackId: String = arguments.paymentAuthContextId
}
