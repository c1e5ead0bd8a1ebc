/*
 * Reads from user settings whether the first workout was added to favorites. Unlike the downloads
 * check, it runs on the caller's context.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToFavoriteUseCase
import com.beltelio.data.preferences.UserSettings

class VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl(
  private val userSettings: UserSettings
) : VerifyUserAddedFirstWorkoutToFavoriteUseCase {
  override suspend operator fun invoke() =
    userSettings.verifyFirstWorkoutAddedToFavorites
}
