/*
 * Turns the progress/status view of UserMenuSlothView into an error screen or a zero page. Each
 * method wires the back button to a caller-supplied callback and returns that button.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.view.View
import android.widget.Button
import com.yandex.passport.sloth.ui.string.StringKey
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.string.setTextResource
import factory.onClick

/**
 * Обновляет состояние UI в процессе загрузки модуля
 */
internal class UserMenuUiController (
    val ui: UserMenuSlothView,
    private val stringRepository: StringRepository
) {
    /**
     * Hides the spinner and shows the icon and title. The title reads as connection lost when
     * isFromConnectionError is true and as an unexpected error otherwise.
     */
    fun showError(isFromConnectionError: Boolean, buttonCallback: () -> Unit): Button {
        return with(ui.slothView) {
            root.visibility = View.VISIBLE
            progress.visibility = View.GONE
            icon.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            title.setTextResource(
                stringRepository.getStringId(if (isFromConnectionError)  StringKey.ERROR_CONNECTION_LOST else StringKey.ERROR_UNEXPECTED)
            )

            backButton.visibility = View.VISIBLE
            backButton.setTextResource(stringRepository.getStringId(StringKey.BACK_BUTTON))
            backButton.onClick { buttonCallback() }
            backButton
        }
    }

    /**
     * Makes only the root and the back button visible. The progress, icon and title keep their
     * current visibility, so after showError they stay as that call left them.
     */
    fun showZeroPage(buttonCallback: () -> Unit): Button {
        return with(ui.slothView) {
            root.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
            backButton.setTextResource(stringRepository.getStringId(StringKey.BACK_BUTTON))
            backButton.onClick { buttonCallback() }
            backButton
        }
    }
}
