/*
 * A single StringKey object, named "master-token", used by MasterTokenRequest.
 */
package com.yandex.passport.internal.methods

object MasterTokenMethod : StringKey("master-token")
