/*
 * Extension shorthand that converts a public Uid through Uid.from.
 */
package com.yandex.passport.internal.entities


fun com.yandex.passport.api.Uid.toUid(): Uid = Uid.from(this)
