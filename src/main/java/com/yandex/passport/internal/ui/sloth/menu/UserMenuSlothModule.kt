/*
 * Supplies what the user-menu screen needs from its activity and menu properties: the activity
 * itself, the launch parameters built from the configured theme and environment, and the string
 * repository.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.common.properties.CommonProperties
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.sloth.CommonErrorStrings
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.string.StringRepository

/**
 * Модуль для [UserMenuActivity]
 */
internal class UserMenuSlothModule(
    private val userMenuActivity: UserMenuActivity,
    private val userMenuProperties: UserMenuProperties
) {

    val activity: Activity
        get() = userMenuActivity

    /**
     * Each call builds new params, with the theme and environment converted into their sloth
     * counterparts and CommonProperties created without arguments.
     */
    fun createParams(): SlothParams {
        return SlothParams(
            action = AuthAction.UserMenuAction(userMenuProperties.theme().toSlothTheme()),
            env = userMenuProperties.environment().toCommonEnvironment(),
            commonProperties = CommonProperties()
        )
    }

    /**
     * Returns the same CommonErrorStrings instance, exposed through the StringRepository
     * interface.
     */
    fun provideStringRepository(stringRepositoryImpl: CommonErrorStrings): StringRepository {
        return stringRepositoryImpl
    }
}
