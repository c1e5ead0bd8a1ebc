/*
 * Switches between an edit item and a close-edit item from menu_download, based on two flags read
 * in onPrepareMenu. Either item invokes the same onClick.
 */
package com.beltelio.presentation.common.menuprovider

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import de.beltelio.app.beltelio.R

class EditMenuProvider(private val onClick: () -> Unit) : MenuProvider {

    /**
     * Both flags are read only when the menu is prepared. After changing them, the menu must be
     * invalidated for the items to update.
     */
    var isInEditMode: Boolean = false
    var isMenuVisible: Boolean = false

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_download, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.menu_download_edit)?.apply {
            // Visible and not editing shows edit only. Visible and editing shows close only. Not
            // visible hides both.
            isVisible = isMenuVisible && !isInEditMode
        }

        menu.findItem(R.id.menu_download_edit_close)?.apply {
            isVisible = isMenuVisible && isInEditMode
        }

        super.onPrepareMenu(menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_download_edit -> {
                onClick()
                true
            }
            R.id.menu_download_edit_close -> {
                onClick()
                true
            }
            else -> false
        }
    }

}
