/*
 * Public nullable string key stored under the name "uri".
 */
package com.yandex.passport.internal.methods

object UriKey : NullableStringKey("uri")
