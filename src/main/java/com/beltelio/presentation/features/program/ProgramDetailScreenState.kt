/*
 * Models the program detail screen as error, loading, or a loaded Result bundling program, premium
 * prompt text, access scope, related workouts and an optional goal image.
 */
package com.beltelio.presentation.features.program

import androidx.annotation.DrawableRes
import com.beltelio.common.models.Program
import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.Text

sealed interface ProgramDetailScreenState {
    data object Error : ProgramDetailScreenState
    data object Loading : ProgramDetailScreenState
    /**
     * A null event means no screen event is pending; a null goalDrawableRes means there is no goal
     * image.
     */
    data class Result(
        val program: Program,
        val goPremiumCTA: Text,
        val accessScope: User.AccessScope,
        val relatedWorkouts: List<Workout>,
        val event: ProgramDetailScreenEvent?,
        @DrawableRes val goalDrawableRes: Int?
    ) : ProgramDetailScreenState
}
