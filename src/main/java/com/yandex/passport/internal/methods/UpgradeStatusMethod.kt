/*
 * An EnumKey named "passport-upgrade-status", given the UpgradeStatus class for its values.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.api.UpgradeStatus

object UpgradeStatusMethod : EnumKey<UpgradeStatus>("passport-upgrade-status", UpgradeStatus::class)
