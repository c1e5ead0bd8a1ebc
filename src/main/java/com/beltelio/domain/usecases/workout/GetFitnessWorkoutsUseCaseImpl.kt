/*
 * Assembles the workout home screen as a list of row flows. It reads the user account and remote
 * config once, then passes their flags (influencers, roles, feature configs, premium status) to
 * the workout repository. It then adds one more flow for the downloaded-workouts row.
 */
package com.beltelio.domain.usecases.workout

import kotlinx.coroutines.flow.first
import com.beltelio.common.models.FitnessWorkoutsRow
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.user.GetUserAccountUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutCountUseCase
import com.beltelio.common.usecases.workouts.GetFitnessWorkoutsUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFitnessWorkoutsUseCaseImpl(
    private val getUserAccountUseCase: GetUserAccountUseCase,
    private val getDownloadedWorkoutCountUseCase: GetDownloadedWorkoutCountUseCase,
    private val workoutRepository: WorkoutRepository,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase
): GetFitnessWorkoutsUseCase {

    override suspend operator fun invoke(): List<Flow<FitnessWorkoutsRow>> {
        // first() suspends until each flow emits once, so these values are fixed snapshots for
        // this call; later account or config changes only apply when invoke runs again.
        val account = getUserAccountUseCase().first()
        val remoteConfigValues = getRemoteConfigValuesUseCase().first()

        // The downloads row is appended after the repository's rows
        return workoutRepository.getFitnessWorkouts(
            showInfluencers = remoteConfigValues.hasInfluencersInWorkoutsHome,
            userRoles = account.user.roles,
            featureConfigs = account.featureConfigs,
            isPremium = account.user.isPremium
        ) + getDownloadedWorkoutCountUseCase().map {
            // This row re-emits whenever the downloaded count changes, but its enabled flag stays
            // as read from the account snapshot above.
            FitnessWorkoutsRow.DownloadsRow(it, account.featureConfigs.downloads.enabled)
        }
    }

}
