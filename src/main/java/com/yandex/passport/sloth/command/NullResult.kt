/*
 * A result whose serialized form is null rather than any JSON text.
 */
package com.yandex.passport.sloth.command

internal object NullResult : CommandResult {

    override fun serialize(): String? {
        return null
    }

}
