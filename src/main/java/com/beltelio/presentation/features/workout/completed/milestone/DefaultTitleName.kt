/*
 * Formats names for titles by uppercasing with the root locale and then titlecasing the first
 * character, so "lunges" gives "LUNGES".
 */
package com.beltelio.presentation.features.workout.completed.milestone

import java.util.Locale

internal object DefaultTitleName : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence =
        it.uppercase(Locale.ROOT).replaceFirstChar { char ->
            char.titlecase()
        }
}
