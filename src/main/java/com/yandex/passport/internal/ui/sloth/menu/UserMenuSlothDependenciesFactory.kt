package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

/**
 * Фабрика для создания зависимостей, необходимых для реализации методов связи C JS.
 */
internal class UserMenuSlothDependenciesFactory(
    private val userMenuSlothPerformBinder: UserMenuSlothPerformBinder
) {

    /**
     * Конфигурация с биндером JS-команд меню
     */
    fun createDependencies(): SlothPerformConfiguration =
        SlothPerformConfiguration(listOf(userMenuSlothPerformBinder))
}
