/*
 * Declares a single no-argument callback for a favorite toggle.
 */
package com.beltelio.presentation.features.program.myfavorites

interface MyFavoritesClickListener {
  fun onFavoriteToggled()
}
