/*
 * Adds one save action to a host's menu, shown as a check icon tinted dark gray and placed in the
 * app bar when there is room. Selecting it runs onSaveClick and consumes the event, and any other
 * item is left for other handlers.
 */
package com.beltelio.presentation.common.menuprovider

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.shared.R

class ProfileMenuProvider(
    private val onSaveClick: () -> Unit,
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The item id, MENU_ID, is the only link between this item and onMenuItemSelected, so both
        // places must use the same constant.
        val item = menu.add(Menu.NONE, MENU_ID, Menu.NONE, R.string.save)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        val icon =
            Draw.loadVector(de.beltelio.app.beltelio.R.drawable.ic_check).colorRes(de.beltelio.app.beltelio.R.color.gray_dark)
        icon.into(item)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        MENU_ID -> {
            onSaveClick()
            true
        }
        else -> {
            // Returning false passes items this provider does not own on to the host's other menu
            // handlers.
            false
        }
    }

    private companion object {
        const val MENU_ID = 2000
    }
}
