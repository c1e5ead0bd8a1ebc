/*
 * Builds the offline home-screen state by merging the user's account, all downloaded workouts and
 * today's downloaded workouts into one HomeOffline stream, with a greeting made from a localized
 * welcome string and the optional first name.
 */
package com.beltelio.domain.usecases.home

import com.beltelio.common.models.HomeOffline
import com.beltelio.common.usecases.home.GetHomeOfflineUseCase
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.user.GetUserAccountUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetTodaysDownloadedUserWorkoutsUseCase
import com.beltelio.shared.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetHomeOfflineUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getStringUseCase: GetStringUseCase,
    private val getUserAccount: GetUserAccountUseCase,
    private val getDownloadedWorkoutsUseCase: GetDownloadedWorkoutsUseCase,
    private val getTodaysDownloadedUserWorkouts: GetTodaysDownloadedUserWorkoutsUseCase,
) : GetHomeOfflineUseCase {
    /**
     * combine emits only once all three sources have each emitted, then re-emits whenever any one
     * changes, using the latest values of the others; flowOn runs the upstream flows and this
     * transform on the injected dispatcher.
     */
    override fun invoke(): Flow<HomeOffline> = combine(
        getUserAccount(),
        getDownloadedWorkoutsUseCase(),
        getTodaysDownloadedUserWorkouts()
    ) { account, downloadedWorkouts, todaysWorkouts ->
        // Greeting: "<welcome>[ <first name>],"
        val welcomeText = StringBuilder().apply {
            append(getStringUseCase(R.string.welcome_general))
            // With a null first name no space is added, so the comma follows the welcome string
            // directly.
            account.user.firstName?.let { append(" $it") }
            append(",")
        }.toString()
        HomeOffline(
            account.user.accessScope,
            welcomeText,
            downloadedWorkouts,
            todaysWorkouts,
            account.featureConfigs,
        )
    }.flowOn(dispatcher)
}
