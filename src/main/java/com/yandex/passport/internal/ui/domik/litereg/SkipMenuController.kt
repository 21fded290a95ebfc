/*
 * Shares one skip action between a toolbar menu item and an optional in-layout button. Both are
 * visible only when isSkipAllowed returns true at inflation or bind time. The menu path calls
 * reportSkip before skip; the button path calls only skip.
 */
package com.yandex.passport.internal.ui.domik.litereg

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import com.yandex.passport.R

internal class SkipMenuController(
    private val skip: () -> Unit,
    private val isSkipAllowed: () -> Boolean,
    private val reportSkip: () -> Unit
) {
    fun inflateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.passport_social_reg, menu)
        val menuItem = menu.findItem(R.id.action_skip)
        // Visibility is decided once here, so a later change in isSkipAllowed is not reflected
        // until the menu is inflated again.
        menuItem.isVisible = isSkipAllowed()
    }

    fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns true only for the skip item so the host can fall back to its own handling for
        // other items.
        return when (menuItem.itemId) {
            R.id.action_skip -> {
                reportSkip()
                skip()
                true
            }
            else -> false
        }
    }

    fun bindSkipButton(view: View, bundle: Bundle?) {
        // The button is looked up as nullable, so layouts without button_skip are tolerated and
        // nothing is bound.
        val skipView: Button? = view.findViewById(R.id.button_skip)
        skipView?.setOnClickListener { onSkipClicked(this, it) }
        skipView?.visibility = if (isSkipAllowed()) View.VISIBLE else View.GONE
    }

    private fun onSkipClicked(controller: SkipMenuController, view: View) {
        controller.skip()
    }
}
