/*
 * Supplies a no-op SmartLockProvider: attaching does nothing, retrieval always fails with a
 * SmartLockException, and saving always reports false, so callers take their failure paths.
 */
package com.yandex.passport.internal.sloth.smartlock

import androidx.fragment.app.FragmentActivity

class StubSmartLockProvider : SmartLockProvider {
    override fun attach(activity: FragmentActivity) {

    }

    override suspend fun retrieveCredentials(): Result<SmartLockProvider.Credentials> {
        return Result.failure(SmartLockProvider.SmartLockException("Stub implementation"))
    }

    override suspend fun saveCredentials(credentials: SmartLockProvider.Credentials): Boolean {
        // stub
        return false
    }
}
