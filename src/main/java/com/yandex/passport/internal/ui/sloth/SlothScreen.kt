/*
 * Declares what a sloth screen exposes: its launch parameters and its UI.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.data.SlothParams

interface SlothScreen {

    val params: SlothParams
    val ui: SlothUi
}
