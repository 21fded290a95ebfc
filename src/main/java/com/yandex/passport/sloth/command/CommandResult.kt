/*
 * Command output that renders itself as text through serialize, which may return null.
 */
package com.yandex.passport.sloth.command

internal fun interface CommandResult {

    fun serialize(): String?

}
