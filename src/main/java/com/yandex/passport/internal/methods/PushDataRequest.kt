/*
 * Pairs a push-data Bundle with PushDataKey in one MethodRequest.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

class PushDataRequest(pushData: Bundle) : MethodRequest<Bundle>(PushDataKey, pushData)
