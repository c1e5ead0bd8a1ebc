/*
 * Adds a share action whose icon tint is fixed when the provider is built. It is white by default,
 * or dark gray when isLight is false. The icon is applied again each time the menu is prepared,
 * and selecting the action runs the current onClick.
 */
package com.beltelio.presentation.common.menuprovider

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import com.beltelio.presentation.common.resources.drawable.Draw

import de.beltelio.app.beltelio.R

class ShareMenuProvider(
    isLight: Boolean = true,
    var onClick: () -> Unit,
) : MenuProvider {

    /**
     * Chosen once at construction, so changing the theme later needs a new provider.
     */
    private val colorRes = if (isLight) R.color.white else R.color.gray_dark

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_share, menu)
    }

    /**
     * The tint is set here, not in onCreateMenu, so every menu invalidation applies it again to
     * the inflated item.
     */
    override fun onPrepareMenu(menu: Menu) {
        val shareItem = menu.findItem(R.id.menuShare)
        Draw.loadVector(com.beltelio.shared.R.drawable.ic_share)
            .colorRes(colorRes)
            .into(shareItem)
        super.onPrepareMenu(menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.menuShare -> {
            onClick()
            true
        }
        else -> false
    }

    /**
     * The new block replaces onClick and applies from the next selection, because
     * onMenuItemSelected reads onClick at click time.
     */
    fun setListener(block: () -> Unit) {
        onClick = block
    }
}
