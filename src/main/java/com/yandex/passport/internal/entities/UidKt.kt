package com.yandex.passport.internal.entities

import com.yandex.passport.api.PublicUid

fun PublicUid.toUid(): Uid = Uid.from(this)
