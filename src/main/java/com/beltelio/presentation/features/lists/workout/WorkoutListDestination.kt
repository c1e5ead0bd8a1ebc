/*
 * Builds a string navigation argument that is nullable exactly when its default is null or blank.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

private fun stringArgument(
    key: String,
    default: String? = null
): NamedNavArgument = navArgument(key) {
    type = NavType.StringType
    nullable = default.isNullOrBlank()
    defaultValue = default
}
