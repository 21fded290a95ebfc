/*
 * Public nullable string key stored under the name "extra".
 */
package com.yandex.passport.internal.methods

object ExtraKey : NullableStringKey("extra")
