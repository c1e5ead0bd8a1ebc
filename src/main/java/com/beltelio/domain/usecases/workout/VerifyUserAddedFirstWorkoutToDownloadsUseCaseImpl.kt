/*
 * Reads from user settings whether the first workout was added to downloads, on a dispatcher that
 * defaults to IO.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToDownloadsUseCase
import com.beltelio.data.preferences.UserSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl(
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val userSettings: UserSettings
) :
  VerifyUserAddedFirstWorkoutToDownloadsUseCase {
  override suspend operator fun invoke(): Boolean =

    withContext(dispatcher) {
      userSettings.verifyFirstWorkoutAddedToDownloads
    }
}
