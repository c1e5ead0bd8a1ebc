/*
 * Lists the entries of a TV menu, each wrapping one MenuItemBase that is built once when the enum
 * initializes and is shared by every use. Fragment entries pair a title with a fragment class, a
 * search query type and a gradient overlay flag, while the settings entry opens an activity.
 * values() returns the entries in declaration order, with HEADER first.
 */
package com.beltelio.presentation.entities

import com.beltelio.presentation.entities.menu.ActivityMenuItem
import com.beltelio.presentation.entities.menu.FragmentMenuItem
import com.beltelio.presentation.entities.menu.HeaderMenuItem
import com.beltelio.presentation.entities.menu.HomeMenuItem
import com.beltelio.presentation.entities.menu.MenuItemBase
import com.beltelio.presentation.features.base.TvSearchFragment
import com.beltelio.presentation.features.program.ProgramTvFragment
import com.beltelio.presentation.features.settings.SettingsWizardActivity
import com.beltelio.presentation.features.workout.LegacyWorkoutsTvFragment
import com.beltelio.shared.R

enum class MenuItemEnum(val menuItem: MenuItemBase) {

    HEADER(HeaderMenuItem()),
    HOME(HomeMenuItem()),
    PROGRAMS(
        FragmentMenuItem(
            titleId = R.string.programs,
            fragmentClass = ProgramTvFragment::class.java,
            queryType = TvSearchFragment.QueryType.PROGRAM,
            showGradientOverlay = true
        )
    ),
    WORKOUTS(
        FragmentMenuItem(
            titleId = R.string.workouts,
            fragmentClass = getWorkoutFragmentClass(),
            queryType = getWorkoutQueryType(),
            showGradientOverlay = false
        )
    ),
    SETTINGS(ActivityMenuItem(R.string.title_settings, SettingsWizardActivity::class.java))
}

/**
 * The type argument is inferred from the fragmentClass parameter, and erasure leaves this cast
 * unchecked at runtime.
 */
private fun <T : Any> getWorkoutFragmentClass(): Class<T> {
    return LegacyWorkoutsTvFragment::class.java as Class<T>
}

private fun getWorkoutQueryType(): TvSearchFragment.QueryType {
    return TvSearchFragment.QueryType.WORKOUT
}
