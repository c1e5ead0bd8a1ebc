/*
 * Places a LegacyFavoriteButton as the custom view of the favorite menu item, for either a workout
 * or a recipe. The public constructors differ only in the initializer lambda they capture. That
 * lambda is applied to each new button with the OUTLINE_WHITE style. onPrepareMenu tints the item
 * icon white each time the menu is prepared.
 */
package com.beltelio.presentation.common.menuprovider

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.view.MenuProvider

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton
import com.beltelio.presentation.common.setCustomView
import com.beltelio.presentation.common.setIconTint
import com.beltelio.presentation.entities.FavoriteType

import de.beltelio.app.beltelio.R

/**
 * Because this constructor is private, instances come only from the workout or recipe
 * constructors, each supplying its own initializer.
 */
class FavoriteMenuProvider private constructor(
    private val context: Context,
    private val initialize: (LegacyFavoriteButton) -> Unit
) : MenuProvider {

    /** Constructs a [FavoriteMenuProvider] for workout. */
    constructor(context: Context, workout: Workout) : this(context, { it.initialize(workout, FavoriteType.OUTLINE_WHITE) })


    /** Constructs a [FavoriteMenuProvider] for recipe. */
    constructor(context: Context, recipe: LegacyRecipe) : this(context, { it.initialize(recipe, FavoriteType.OUTLINE_WHITE) })

    /**
     * A fresh button is built and initialized on every onCreateMenu call.
     */
    private fun createFavoriteButton(): View = LegacyFavoriteButton(context).apply { initialize(this) }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_favorite, menu)

        menu.findItem(R.id.menuFavorite)?.apply {
            setCustomView(createFavoriteButton())
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Consumes the favorite item's selection without acting on it here.
        return menuItem.itemId == R.id.menuFavorite
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.menuFavorite)?.apply {
            setIconTint(context.getColor(R.color.white))
        }

        super.onPrepareMenu(menu)
    }

}
