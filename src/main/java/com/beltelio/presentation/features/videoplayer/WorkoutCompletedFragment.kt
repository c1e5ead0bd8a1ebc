/*
 * Runs the end-of-workout screen inside the video player: it shows a workout summary and a
 * favourite toggle, asks for a three-level difficulty rating, and then shows a go-premium panel,
 * shows a store-rating prompt, or closes the player. onViewCreated wires the views and restores a
 * saved rating, and each rating passes through sendVideoFeedback to the view model and then to
 * continueAfterFeedbackFlow. The shared state is the visibility of layoutFeedback, layoutGoPremium
 * and layoutRateUs, which closeIfNoFlowIsPending reads before closing. Nothing is wired unless the
 * controller is a VideoPlayerActivity.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.entities.Rating
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.v2.VideoPlayerViewModel
import de.beltelio.app.beltelio.R
import kotlinx.android.synthetic.main.fragment_workout_completed.*

class WorkoutCompletedFragment : BaseChildFragment<VideoPlayerActivity, Fragment>() {
    companion object {
        fun newInstance() = WorkoutCompletedFragment()

        /**
         * Bundle key that carries the chosen rating across recreation of the fragment.
         */
        private const val ICI_RATING = "ici_rating"
    }

    override val viewLayoutId = R.layout.fragment_workout_completed
    // Set by the rate-us and do-not-rate buttons, and read only in the premium branch of the
    // store-rating flow. It is not written to the saved state.
    private var alreadyShown = false
    private lateinit var videoViewModel: VideoPlayerViewModel
    // UNKNOWN means the user has not picked a difficulty yet.
    var rating: UserWorkout.Rating = UserWorkout.Rating.UNKNOWN

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (controller as? VideoPlayerActivity)?.let { activity ->
            videoViewModel = activity.obtainViewModel(VideoPlayerViewModel::class.java)
            activity.showExitButton()
            activity.observer.userWorkout?.let {
                showWorkoutData(it.workout)
            }
            // Must be restored before the check below, which decides whether to ask for a rating
            // again.
            rating = savedInstanceState?.getSerializable(ICI_RATING) as? UserWorkout.Rating ?: UserWorkout.Rating.UNKNOWN
            addEventListeners()
            tintFeedbackButtons(activity)

            // With a restored rating, the feedback is sent again and the follow-up panel is chosen
            // again instead of showing the rating buttons.
            if (rating != UserWorkout.Rating.UNKNOWN) {
                sendVideoFeedback(rating)
            } else {
                layoutFeedback.visibility = View.VISIBLE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(ICI_RATING, rating)
    }

    private fun addEventListeners() {
        btnDoNotRateUs.setOnClickListener { onDoNotRateUsButtonClicked() }
        imgExit.setOnClickListener { close() }
        btnRateUs.setOnClickListener { onRateUsButtonClicked() }
        btnGoPremium.setOnClickListener { onClickButtonGoPremium() }
        layoutWorkoutWasEasy.setOnClickListener { workoutRated(it) }
        layoutWorkoutWasMedium.setOnClickListener { workoutRated(it) }
        layoutWorkoutWasHard.setOnClickListener { workoutRated(it) }
    }

    private fun showWorkoutData(workout: Workout) {
        setFavoriteText(workout.isFavorite)
        // A workout with, for example, 0 calories falls back to the title-based message.
        txtWorkoutDone.text = if (workout.calories > 0) {
            getString(R.string.workout_done_calories, workout.calories)
        } else {
            getString(R.string.workout_done, workout.title)
        }
        btnFavorite.initialize(workout, FavoriteType.OUTLINE_WHITE)
        // Each toggle rereads workout.isFavorite to refresh the label beside the button.
        btnFavorite.setOnToggleListener {
            setFavoriteText(workout.isFavorite)
        }
    }

    private fun setFavoriteText(isFavorite: Boolean) {
        txtFavoritePostfix.text = if (isFavorite) {
            getString(R.string.workout_favorited)
        } else {
            getString(R.string.workout_favorite)
        }
    }

    private fun tintFeedbackButtons(context: Context) {
        // ColorStateList takes the first matching state: a pressed icon is tinted primary and any
        // other icon is tinted white.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.primary),
            ContextCompat.getColor(context, R.color.white)
        )

        val colorStateList = ColorStateList(states, colors)
        imgWorkoutWasEasy.imageTintList = colorStateList
        imgWorkoutWasMedium.imageTintList = colorStateList
        imgWorkoutWasHard.imageTintList = colorStateList
    }

    private fun sendVideoFeedback(rating: UserWorkout.Rating) {
        // Stored so that onSaveInstanceState can keep the rating.
        this.rating = rating
        videoViewModel.sendFeedback(rating)

        continueAfterFeedbackFlow()
    }

    private fun continueAfterFeedbackFlow() {
        // The branches are checked in order. With no connection the player closes. Google Play
        // builds show go-premium to non-premium users and only hide the rating panel for premium
        // users. Other stores go to the store-rating flow.
        when {
            !hasAnyConnection() -> close()
            App.storeIsGooglePlay() -> {
                val isPremium = App.instance.injection.accountManager.isPremium
                when {
                    !isPremium -> {
                        continueWithGoPremiumFlow()
                    }
                    else -> {
                        layoutFeedback.visibility = View.GONE
                    }
                }
            }
            else -> continueWithRatingUsInTheStoreFlow()
        }
    }

    private fun continueWithRatingUsInTheStoreFlow() {
        // Inside apply, the bare calls go to Rating. The event counters are updated before the
        // checks, so isOverEventPass already counts this workout.
        Rating.apply {
            passSignificantEvent(requireContext())
            setEventsTimes(2)
            val isPremium = App.instance.injection.accountManager.isPremium
            // For non-premium users, any blocking condition falls back to the go-premium panel.
            // For premium users, a blocking condition closes the player only if no panel is still
            // visible.
            if (!isPremium) {
                // Show CTA for users
                if (isOnlyIfPremium) {
                    // Do not allow show CTA for users
                    continueWithGoPremiumFlow()
                } else {
                    // CTA is not blocked
                    when {
                        isDeactivateFor(requireContext()) -> {
                            continueWithGoPremiumFlow()
                        }
                        !isOverEventPass(requireContext()) -> {
                            continueWithGoPremiumFlow()
                        }
                        isBeenShownTooManyTimes(requireContext()) -> {
                            continueWithGoPremiumFlow()
                        }
                        else -> {
                            // Here this is the Rating object from apply, not the fragment.
                            showRatingUsInTheStoreUI(this)
                        }
                    }
                }
            } else {
                // Show CTA for premium users
                when {
                    isDeactivateFor(requireContext()) -> {
                        closeIfNoFlowIsPending()
                    }
                    !isOverEventPass(requireContext()) -> {
                        closeIfNoFlowIsPending()
                    }
                    isBeenShownTooManyTimes(requireContext()) -> {
                        closeIfNoFlowIsPending()
                    }
                    // Keeps a premium user who already answered the prompt in this fragment from
                    // seeing it again.
                    alreadyShown -> closeIfNoFlowIsPending()
                    else -> {
                        showRatingUsInTheStoreUI(this)
                    }
                }
            }
        }
    }

    private fun continueWithGoPremiumFlow() {
        // Exactly one of the three panels stays visible after this call.
        layoutGoPremium.visibility = View.VISIBLE
        layoutFeedback.visibility = View.GONE
        layoutRateUs.visibility = View.GONE
    }

    private fun showRatingUsInTheStoreUI(ratingApp: Rating) {
        // Records the display so that later isBeenShownTooManyTimes checks count it.
        context?.let { ratingApp.shownOnce(it) }
        layoutFeedback.visibility = View.GONE
        // The description text depends on the store type of the build.
        txtRateUsDescription.setText(App.instance.injection.storeType.stringRes)
        layoutRateUs.visibility = View.VISIBLE
    }

    private fun closeIfNoFlowIsPending() {
        // Closes only when all three panels are GONE or INVISIBLE, so a visible panel keeps the
        // screen open.
        if (layoutGoPremium.visibility != View.VISIBLE &&
            layoutFeedback.visibility != View.VISIBLE &&
            layoutRateUs.visibility != View.VISIBLE
        ) {
            close()
        }
    }

    private fun workoutRated(ratingButtonView: View) {
        // Matches the clicked view by identity. Any other view returns without sending feedback.
        val newRating = when (ratingButtonView) {
            layoutWorkoutWasEasy -> UserWorkout.Rating.TOO_EASY
            layoutWorkoutWasMedium -> UserWorkout.Rating.JUST_RIGHT
            layoutWorkoutWasHard -> UserWorkout.Rating.TOO_HARD
            else -> return
        }
        sendVideoFeedback(newRating)
    }

    private fun onRateUsButtonClicked() {
        alreadyShown = true
        // Marks the prompt as deactivated, so later isDeactivateFor checks route away from the
        // store prompt.
        context?.let { Rating.setDeactivateFor(it) }
        // Opens the store page given by the store type, then leaves the player.
        App.instance.injection.storeType.getIntentForMarket(requireContext()).let {
            startActivity(it)
        }
        close()
    }

    private fun onClickButtonGoPremium() {
        (controller as? VideoPlayerActivity)?.apply {
            // Starts the go-premium screen with the workout-completed tracking position before the
            // player closes.
            navigateToGoPremium(this, TrackingPosition.WORKOUT_COMPLETED)
        }
        close()
    }

    private fun onDoNotRateUsButtonClicked() {
        alreadyShown = true
        closeIfNoFlowIsPending()
    }

    // Delegates to the activity's exit handler. It does nothing if the controller is not a
    // VideoPlayerActivity.
    private fun close() {
        (controller as? VideoPlayerActivity)?.onExitClicked()
    }
}
