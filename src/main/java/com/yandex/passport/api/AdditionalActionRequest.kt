package com.yandex.passport.api

/** Дополнительное действие, которое предлагается совершить пользователю
 */
@JvmInline
value class AdditionalActionRequest internal constructor(val value: String)
