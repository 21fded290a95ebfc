/*
 * A MethodRequest that pairs NeedDisplayNameVariantsKey with the supplied Boolean flag.
 */
package com.yandex.passport.internal.methods

class DisplayNameVariantsRequest(needDisplayNameVariants: Boolean) :
    MethodRequest<Boolean>(NeedDisplayNameVariantsKey, needDisplayNameVariants)
