/*
 * Adds a cast menu in a light or dark variant. When casting is enabled, it turns the
 * menuMediaRoute item into a media route button. It handles no selections itself.
 */
package com.beltelio.presentation.common.menuprovider

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider

import com.google.android.gms.cast.framework.CastButtonFactory
import com.beltelio.presentation.features.cast.CastSessionManagerImpl

import de.beltelio.app.beltelio.R

class CastMenuProvider(private val context: Context, isLight: Boolean = false): MenuProvider {

    private val resource =
            if (isLight) R.menu.menu_cast_light
            else R.menu.menu_cast_dark

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(resource, menu)

        if (CastSessionManagerImpl.isCastEnabled()) {
            CastButtonFactory.setUpMediaRouteButton(context.applicationContext, menu, R.id.menuMediaRoute)
        }
    }

    /**
     * Returning false leaves every selection to other providers or the host.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false

}
