/*
 * Inflates the search menu, lets its SearchView grow to the full available width, tints its icon,
 * and passes the configured item to the SearchManager. Only the home (up) button is handled on
 * selection, and it runs onHomeClicked. The search item's own events are left to whatever the
 * SearchManager sets up.
 */
package com.beltelio.presentation.common.menuprovider

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider

import com.beltelio.presentation.common.setIconTint
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.features.lists.SearchManager

import de.beltelio.app.beltelio.R

class SearchMenuProvider(
    private val searchManager: SearchManager,
    private val onHomeClicked: () -> Unit,
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu)
        // The search item's action view must be a SearchView, because the cast below throws for
        // any other view type.
        val searchItem = menu.findItem(R.id.search)
        (searchItem.actionView as SearchView).run {
            // Without this the SearchView keeps its default maximum width instead of filling the
            // bar.
            maxWidth = Integer.MAX_VALUE
            searchItem.setIconTint(context.color(R.color.gray_dark))
        }
        // The item is handed over only after tinting and resizing, so the manager receives it
        // fully set up.
        searchManager.swap(searchItem)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        android.R.id.home -> {
            onHomeClicked()
            true
        }
        else -> false
    }
}
