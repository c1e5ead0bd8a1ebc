/*
 * Builds a string navigation argument that is nullable whenever no non-blank default is given, and
 * stores that default unchanged.
 */
@file:JvmName("ProgramListDestinationKt")

package com.beltelio.presentation.features.lists.program

import androidx.navigation.NavType
import androidx.navigation.navArgument

internal fun stringArgument(name: String, defaultValue: String? = null) =
    navArgument(name) {
        type = NavType.StringType
        nullable = defaultValue.isNullOrBlank()
        this.defaultValue = defaultValue
    }
