/*
 * A MethodRequest that pairs PassportUpgradeStatusKey with the given UpgradeType value.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.upgrader.UpgradeType

class RequestTypeRequest(requestType: UpgradeType) :
    MethodRequest<UpgradeType>(PassportUpgradeStatusKey, requestType)
