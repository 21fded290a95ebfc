/*
 * Stores UpgradeType by ordinal under "passport-upgrade-status" through EnumKey.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.upgrader.UpgradeType

internal object PassportUpgradeStatusKey : EnumKey<UpgradeType>("passport-upgrade-status", UpgradeType::class)
