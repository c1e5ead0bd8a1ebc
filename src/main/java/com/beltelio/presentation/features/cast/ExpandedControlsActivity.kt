/*
 * Runs the Cast expanded controller for a workout video. On creation it takes the workout and
 * user-workout ids from the intent, or from the Cast session's custom data when the intent has no
 * workout id, and asks the view model to load them. When a DataReady state arrives, it loads the
 * DASH stream into the cast session. Intent extras hold state shared by the customData getter,
 * loadMedia and DataUpdated handling. Session callbacks mark the workout done, open the completed
 * screen and exit on media end, and reopen the local player on disconnecting.
 */
package com.beltelio.presentation.features.cast

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.player.cast.CastSessionManager
import com.beltelio.player.cast.CastSessionStateCallback
import com.beltelio.presentation.common.menuprovider.CastMenuProvider
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.videoplayer.VideoCustomData
import com.beltelio.presentation.features.videoplayer.VideoUrlsContainer
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import com.beltelio.presentation.features.videoplayer.v2.VideoPlayerViewModel
import com.beltelio.presentation.features.videoplayer.v2.VideoPlayerViewState
import kotlinx.coroutines.launch

import java.util.Locale

class ExpandedControlsActivity : ExpandedControllerActivity() {
    /**
     * Created lazily on first use by customData, loadMedia or onDestroy.
     */
    private val castSessionManager by lazy { CastSessionManagerImpl(this, lifecycle) }

    private var playerNavigator: PlayerNavigator? = null

    private val viewModel: VideoPlayerViewModel by viewModel { provideVideoPlayerViewModel() }

    init {
        // Collection is registered at construction but starts only once the lifecycle reaches
        // CREATED, so viewModel is not touched before the activity exists.
        lifecycleScope.launchWhenCreated {
            collectScreenState()
        }
    }

    private suspend fun collectScreenState() {
        viewModel.stateFlow.collect {
            when (it) {
                // States needing no action here are ignored, while Error and Exit both close the
                // activity.
                VideoPlayerViewState.Complete,
                VideoPlayerViewState.Loading,
                VideoPlayerViewState.MusicAvailable,
                VideoPlayerViewState.Idle,
                VideoPlayerViewState.MusicUnavailable -> return@collect
                is VideoPlayerViewState.DataUpdated -> handleDataUpdateViewState(it)
                is VideoPlayerViewState.DataReady -> loadMedia(it.userWorkout)
                is VideoPlayerViewState.Error -> finish()
                VideoPlayerViewState.Exit -> finish()
            }
        }
    }

    private fun handleDataUpdateViewState(
        viewState: VideoPlayerViewState.DataUpdated
    ) {
        // Written into the intent so that later customData reads pair the workout id with the
        // updated user-workout id.
        userWorkoutId = viewState.userWorkoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val sessionManager = CastSessionManagerImpl(this, lifecycle)
        playerNavigator = PlayerNavigator(this, sessionManager)

        // Load workout data
        val (workoutId, userWorkoutId) = customData
        // Reading customData may fall back to the session's custom data and copy its workout id
        // into the intent.
        viewModel.loadData(workoutId.value, userWorkoutId.value)

        sessionManager.addStateCallback(callback)
        // The position is compared to WORKOUT_DONE_THRESHOLD, so a reported 0.92 marks the workout
        // done and 0.85 does not. Every update at or above the threshold repeats the call.
        sessionManager.onMediaUpdate { position ->
            if (position >= WORKOUT_DONE_THRESHOLD) {
                viewModel.markUserWorkoutAsDone()
            }
        }
        // customData is read again here rather than reused from onCreate, so ids written into the
        // intent since then are the ones used.
        sessionManager.onMediaEnded {
            val (workoutId, userWorkoutId) = customData
            playerNavigator?.openCompletedActivityIfOnline(
                workoutId = workoutId.value,
                userWorkoutId = userWorkoutId.value
            )
            viewModel.updateUserWorkoutAndExit()
        }
        // The cast menu is shown only while the activity is at least RESUMED.
        addMenuProvider(CastMenuProvider(this, true), this, Lifecycle.State.RESUMED)
    }

    override fun onDestroy() {
        super.onDestroy()
        castSessionManager.removeStateCallback(callback)
    }

    /**
     * onDisconnecting receives a position in milliseconds and reopens the local player there,
     * launched in lifecycleScope so the work is tied to this activity.
     */
    private val callback: CastSessionManager.StateCallback = CastSessionStateCallback(
        onDisconnected = { finish() },
        onDisconnecting = { millis ->
            val (workoutId, userWorkoutId) = customData
            lifecycleScope.launch {
                playerNavigator?.openPlayer(workoutId, userWorkoutId, millis)
            }
        }
    )

    /**
     * Recomputed on every access. With a workout id in the intent, it pairs it with the
     * userWorkoutId property, which is Invalid if absent. Otherwise requireNotNull throws
     * IllegalArgumentException when the session has no custom data, and the session's workout id
     * is stored so the next read takes the first branch.
     */
    private val customData: VideoCustomData
        get() = when (val workoutId = getWorkoutId()) {
            null -> requireNotNull(castSessionManager.customData) {
                "If we have no workout id in the intent we must have custom data in our CastSession"
            }.also {
                setWorkoutId(it.workoutId)
            }

            else -> VideoCustomData(
                workoutId = workoutId,
                userWorkoutId = userWorkoutId
            )
        }

    private fun loadMedia(userWorkout: UserWorkout) {
        // Saved so later customData reads carry the loaded user-workout id.
        intent.putExtra(USER_WORKOUT_ID, userWorkout.id.value)

        val urlContainer = VideoUrlsContainer(
            videos = userWorkout.workout.videos,
            videoType = VideoType.DASH
        )
        // A missing extra, or one that is not a Locale, yields null and the current language is
        // used.
        val locale = intent.getSerializableExtra(LOCALE) as? Locale
        val languageEnum = locale?.let { LanguageEnum.forLocale(it) } ?: LanguageEnum.getCurrent()
        val videoSettings = VideoPlayerSettings(
            // specify locale
            languageEnum = languageEnum,
        )

        val videoUrl = urlContainer.getUrl(videoSettings)
        // If no URL matches the settings, url and mimeType both become empty strings.
        val url = videoUrl?.url.orEmpty()
        val title = userWorkout.workout.title
        val artist = userWorkout.workout.trainer.name
        val mimeType = videoUrl?.videoType?.contentType.orEmpty()
        val customData = VideoCustomData(
            workoutId = userWorkout.workout.id,
            userWorkoutId = userWorkout.id
        )
        // For example, 1800 seconds becomes 1,800,000 ms. The Long literal makes the product a
        // Long.
        val mediaDurationMillis = userWorkout.workout.durationInSeconds * 1000L

        // An absent extra gives 0, so playback starts from the beginning.
        val startInMillis = intent.getLongExtra(START_IN_MILLIS, 0L)

        castSessionManager.load(
            url = url,
            title = title,
            subtitle = artist,
            contentType = mimeType,
            customData = customData,
            streamDurationInMs = mediaDurationMillis,
            positionInMillis = startInMillis,
            images = *arrayOf(
                userWorkout.workout.image.large.toString(),
                userWorkout.workout.image.small.toString()
            )
        )
    }

    // Only German is matched explicitly; every other locale falls back to English
    private fun LanguageEnum.Companion.forLocale(locale: Locale): LanguageEnum = when (locale) {
        LanguageEnum.GERMAN.locale -> LanguageEnum.GERMAN
        LanguageEnum.ENGLISH.locale -> LanguageEnum.ENGLISH
        else -> LanguageEnum.ENGLISH
    }

    private fun getWorkoutId(): Workout.Id? {
        // -1 is the sentinel for an absent workout id.
        val value = intent.getLongExtra(WORKOUT_ID, -1L)
        return if (value == -1L) null else Workout.Id(value)
    }

    /**
     * A null value removes the extra, so getWorkoutId returns null again.
     */
    private fun setWorkoutId(value: Workout.Id?) {
        if (value != null) {
            intent.putExtra(WORKOUT_ID, value.value)
        } else {
            intent.removeExtra(WORKOUT_ID)
        }
    }

    /**
     * A missing or -1 extra reads as UserWorkout.Id.Invalid.
     */
    private var userWorkoutId: UserWorkout.Id
        get() = intent.getLongExtra(USER_WORKOUT_ID, -1L)
            .takeUnless { it == -1L }
            ?.let { UserWorkout.Id(it) }
            ?: UserWorkout.Id.Invalid
        set(value) {
            intent.putExtra(USER_WORKOUT_ID, value.value)
        }

    companion object {
        private const val WORKOUT_ID = "WORKOUT_ID"
        private const val USER_WORKOUT_ID = "USER_WORKOUT_ID"
        private const val START_IN_MILLIS = "START_IN_MILLIS"
        private const val LOCALE = "LOCALE"

        /**
         * Compared against the position passed to onMediaUpdate in onCreate.
         */
        private const val WORKOUT_DONE_THRESHOLD = 0.9f // 90%

        /**
         * The extras use the keys read by getWorkoutId, userWorkoutId and loadMedia. The locale is
         * stored as a Serializable and cast back in loadMedia.
         */
        fun newIntent(
            context: Context,
            workoutId: Long,
            userWorkoutId: UserWorkout.Id? = null,
            startInMillis: Long = 0L,
            locale: Locale
        ): Intent = Intent(context, ExpandedControlsActivity::class.java).apply {
            putExtra(WORKOUT_ID, workoutId)
            putExtra(USER_WORKOUT_ID, userWorkoutId?.value)
            putExtra(START_IN_MILLIS, startInMillis)
            putExtra(LOCALE, locale)
        }
    }
}
