/*
 * A single BaseMethodKey object named "push-data-key", used by PushDataRequest.
 */
package com.yandex.passport.internal.methods

object PushDataKey : BaseMethodKey("push-data-key")
