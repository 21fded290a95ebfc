/*
 * Holds everything needed to display one ordinary account row: the account itself, display texts,
 * avatar URL, plus flag, variant, an optional delete message and badges. It is a plain value
 * class. equals and hashCode both cover all nine constructor fields, so two instances match only
 * when every field matches, and toString lists each field by name. Nullable fields take part in
 * equality too, so a null and a non-null value make instances differ.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.Badge

internal class DefaultAccount(
    val masterAccount: MasterAccount,
    val primaryDisplayName: String,
    val secondaryDisplayName: String?,
    val displayLogin: String?,
    val avatarUrl: CommonUrl?,
    val hasPlus: Boolean,
    val variant: Item,
    val deleteMessageOverride: String?,
    val badges: List<Badge>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultAccount) return false
        if (masterAccount != other.masterAccount) return false
        if (primaryDisplayName != other.primaryDisplayName) return false
        if (secondaryDisplayName != other.secondaryDisplayName) return false
        if (displayLogin != other.displayLogin) return false
        if (avatarUrl != other.avatarUrl) return false
        if (hasPlus != other.hasPlus) return false
        if (variant != other.variant) return false
        if (deleteMessageOverride != other.deleteMessageOverride) return false
        if (badges != other.badges) return false
        return true
    }

    /**
     * Standard 31-multiplier combination over the same fields as equals; each null contributes 0,
     * and hasPlus contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = masterAccount.hashCode()
        result = 31 * result + primaryDisplayName.hashCode()
        result = 31 * result + (secondaryDisplayName?.hashCode() ?: 0)
        result = 31 * result + (displayLogin?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (if (hasPlus) 1 else 0)
        result = 31 * result + variant.hashCode()
        result = 31 * result + (deleteMessageOverride?.hashCode() ?: 0)
        result = 31 * result + badges.hashCode()
        return result
    }

    override fun toString(): String {
        // A null avatarUrl is printed as the text "null".
        val avatarUrlDescribed = avatarUrl?.toString() ?: "null"
        return "DefaultAccount(" +
                "masterAccount=" + masterAccount + ", " +
                "primaryDisplayName=" + primaryDisplayName + ", " +
                "secondaryDisplayName=" + secondaryDisplayName + ", " +
                "displayLogin=" + displayLogin + ", " +
                "avatarUrl=" + avatarUrlDescribed + ", " +
                "hasPlus=" + hasPlus + ", " +
                "variant=" + variant + ", " +
                "deleteMessageOverride=" + deleteMessageOverride + ", " +
                "badges=" + badges + ")"
    }
}
