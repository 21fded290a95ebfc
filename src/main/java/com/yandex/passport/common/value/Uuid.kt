/*
 * Gives a uuid string its own type; @JvmInline avoids boxing where possible.
 */
package com.yandex.passport.common.value

@JvmInline
value class Uuid(val value: String)
