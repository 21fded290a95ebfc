package com.yandex.passport.internal.methods

/**
 * Singleton flag key stored under the name "accepted-or-declined".
 */
internal object AcceptedOrDeclinedKey : FlagKey("accepted-or-declined")
