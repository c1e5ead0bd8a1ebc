/*
 * Produces the player input for a workout session as a flow. The user workout, fetched or created,
 * is combined with the network status, so any change in either rebuilds a WorkoutVideo. Null user
 * workouts are filtered out, so nothing is emitted until one exists. Each manifest is keyed by the
 * user workout id and lists the video variants. It also carries annotations, benchmarks with
 * resolved titles, the playlist and the start position.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.models.videoplayer.MultipleVideoManifest
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.common.models.videoplayer.WorkoutVideo
import com.beltelio.common.usecases.system.GetNetworkStatusUseCase
import com.beltelio.common.usecases.userworkout.GetOrCreateUserWorkoutUseCase
import com.beltelio.common.usecases.workouts.GetBenchmarkTitleUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutVideoUseCase
import com.beltelio.domain.asVideos
import com.beltelio.domain.toVideoAnnotation
import com.beltelio.domain.toVideoBenchmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

internal class GetWorkoutVideoUseCaseImpl(
    private val getOrCreateUserWorkoutUseCase: GetOrCreateUserWorkoutUseCase,
    private val getNetworkStatusUseCase: GetNetworkStatusUseCase,
    private val getBenchmarkTitleUseCase: GetBenchmarkTitleUseCase
) : GetWorkoutVideoUseCase {

    /**
     * The user workout id passed to asVideo comes from the emitted user workout, not from the
     * argument.
     */
    override fun invoke(
        workoutId: Workout.Id,
        userWorkoutId: UserWorkout.Id,
        startAtMillis: Long
    ): Flow<WorkoutVideo> =
        combine(
            getOrCreateUserWorkoutUseCase(
                userWorkoutId, workoutId
            ).filterNotNull(),
            getNetworkStatusUseCase()
        ) { userWorkout, networkStatus ->
            userWorkout.workout.asVideo(
                userWorkoutId = userWorkout.id,
                startAtMillis = startAtMillis,
                isOnline = networkStatus.isOnline
            )
        }

    private fun Workout.asVideo(
        userWorkoutId: UserWorkout.Id,
        startAtMillis: Long,
        isOnline: Boolean
    ): WorkoutVideo = WorkoutVideo(
        workoutId = id,
        userWorkoutId = userWorkoutId,
        video = Video(
            manifest = MultipleVideoManifest.Builder(userWorkoutId.value.toString()).setTitle(title).addVideos(videos)
                .apply {
                    // The downloaded file is only used while offline
                    download?.takeIf {
                        // Both conditions must hold. A download that is not finished, or any
                        // download while online, leaves the manifest without a download URL.
                        it.status == Workout.Download.Status.DOWNLOADED && !isOnline
                    }
                        ?.let { setDownloadURL(it.key) }
                }.build(),
            annotations = annotations.map { it.toVideoAnnotation() },
            benchmarks = benchmarks.map {
                // Each benchmark title is resolved from its benchmark id and name.
                it.toVideoBenchmark(
                    benchmarkTitle = getBenchmarkTitleUseCase(it.benchmarkId, it.name)
                )
            }
        ),
        playlistId = spotifyPlaylist,
        startAtMillis = startAtMillis,
        isOnline = isOnline
    )

    private fun MultipleVideoManifest.Builder.addVideos(videos: List<Workout.Video>) = apply {
        // Each item produced by asVideos adds one url and variant pair to the builder, in list
        // order.
        videos.asVideos().forEach { intermediate ->
            val (url, variant) = intermediate.pair
            add(url, variant)
        }
    }
}
