/*
 * Defines five onboarding levels, each with a title string, an icon and an integer value.
 */
package com.beltelio.presentation.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.beltelio.shared.R

enum class OnboardingLevel(
    @StringRes val stringRes: Int,
    @DrawableRes val drawableRes: Int,
    val value: Int
) {
    /**
     * The value is not unique: Level1 and Level2 give 1, Level3 and Level4 give 2, and Level5
     * gives 3, so a value cannot pick one level back.
     */
    Level1(R.string.onboarding_tv_level_1, R.drawable.ic_fitness_level_01, 1),
    Level2(R.string.onboarding_tv_level_2, R.drawable.ic_fitness_level_02, 1),
    Level3(R.string.onboarding_tv_level_3, R.drawable.ic_fitness_level_03, 2),
    Level4(R.string.onboarding_tv_level_4, R.drawable.ic_fitness_level_04, 2),
    Level5(R.string.onboarding_tv_level_5, R.drawable.ic_fitness_level_05, 3)
}
