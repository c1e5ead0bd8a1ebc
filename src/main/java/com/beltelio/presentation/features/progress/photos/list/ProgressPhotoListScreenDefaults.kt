/*
 * Holds the default number of grid columns for the photo list screens.
 */
package com.beltelio.presentation.features.progress.photos.list

object ProgressPhotoListScreenDefaults {
    const val COLUMN_COUNT = 3
}
