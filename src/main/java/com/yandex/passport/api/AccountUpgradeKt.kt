/*
 * Maps NEEDED and REQUIRED to true, and NOT_NEEDED and SKIPPED to false.
 */
package com.yandex.passport.api

fun UpgradeStatus.shouldAccountBeUpgraded(): Boolean {
    return when (this) {
        UpgradeStatus.NEEDED, UpgradeStatus.REQUIRED -> true
        UpgradeStatus.NOT_NEEDED, UpgradeStatus.SKIPPED -> false
    }
}
