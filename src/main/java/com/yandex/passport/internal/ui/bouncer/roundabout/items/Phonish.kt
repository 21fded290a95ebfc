/*
 * Value holder for an account shown by its phone number, with an optional delete message override.
 * equals and hashCode cover all three fields, so the message takes part in equality, and toString
 * prints each field as given.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.internal.account.MasterAccount

internal class Phonish(
    val masterAccount: MasterAccount,
    val phone: String,
    val deleteMessageOverride: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Phonish) return false
        if (masterAccount != other.masterAccount) return false
        if (phone != other.phone) return false
        if (deleteMessageOverride != other.deleteMessageOverride) return false
        return true
    }

    /**
     * A null deleteMessageOverride contributes 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = masterAccount.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + (deleteMessageOverride?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Phonish(" +
                "masterAccount=" + masterAccount + ", " +
                "phone=" + phone + ", " +
                "deleteMessageOverride=" + deleteMessageOverride + ")"
    }
}
