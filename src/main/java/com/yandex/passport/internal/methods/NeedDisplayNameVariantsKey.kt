/*
 * Singleton flag key named "need-display-name-variants".
 */
package com.yandex.passport.internal.methods

internal object NeedDisplayNameVariantsKey : FlagKey("need-display-name-variants")
