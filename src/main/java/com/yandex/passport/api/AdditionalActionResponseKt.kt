package com.yandex.passport.api

/** Ответ на дополнительное действие
 */
@JvmInline
value class AdditionalActionResponse(val value: String)
