package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.sloth.data.SlothParams

/**
 * Предоставляет параметры и контроллер UI, необходимые для работы модуля
 */
internal interface UserMenuSlothHost {

    /**
     * Parameters the menu module is started with.
     */
    val params: SlothParams

    /**
     * Controller that puts the progress view into error or zero-page state.
     */
    val uiController: UserMenuUiController
}
