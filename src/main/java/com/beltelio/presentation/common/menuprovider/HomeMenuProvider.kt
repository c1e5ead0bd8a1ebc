/*
 * Contributes no items. It only reacts to the home/up item: it calls onHomeClicked and consumes
 * that selection, leaving all other items unhandled.
 */
package com.beltelio.presentation.common.menuprovider

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

class HomeMenuProvider(private val onHomeClicked: () -> Unit) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return (menuItem.itemId == android.R.id.home).also { consumed ->
            if (consumed) {
                onHomeClicked()
            }
        }
    }
}
