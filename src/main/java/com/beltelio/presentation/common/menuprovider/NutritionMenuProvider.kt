/*
 * Inflates the nutrition list menu and calls onCartClicked when its shopping_list item is
 * selected.
 */
package com.beltelio.presentation.common.menuprovider

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import de.beltelio.app.beltelio.R

/**
 * Public var read at selection time, so the cart action can be replaced after construction. The
 * default does nothing.
 */
class NutritionMenuProvider(var onCartClicked: () -> Unit = {}) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_nutrition_list, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return (menuItem.itemId == R.id.shopping_list).also { consumed ->
            if (consumed) {
                onCartClicked()
            }
        }
    }
}
