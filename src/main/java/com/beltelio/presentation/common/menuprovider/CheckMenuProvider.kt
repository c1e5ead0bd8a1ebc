/*
 * Adds one save item with a gray check icon and calls onClick when that item is selected.
 */
package com.beltelio.presentation.common.menuprovider

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.shared.R

class CheckMenuProvider(private val onClick: () -> Unit) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The save string resource id doubles as the item id, which onMenuItemSelected compares
        // against.
        val menuItem = menu.add(Menu.NONE, R.string.save, Menu.NONE, R.string.save)
        menuItem.setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        Draw.loadVector(de.beltelio.app.beltelio.R.drawable.ic_check)
            .colorRes(de.beltelio.app.beltelio.R.color.gray_dark)
            .into(menuItem)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns true and calls onClick only for the save item; other items are left unconsumed.
        return (menuItem.itemId == R.string.save).also { consumed ->
            if (consumed) onClick()
        }
    }
}
