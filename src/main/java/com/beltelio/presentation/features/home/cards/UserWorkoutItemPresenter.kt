/*
 * Binds dashboard user workouts to UserWorkoutCardView for a Leanback row. onCreateViewHolder
 * builds a plain card, and onBindViewHolder unwraps a DashboardUserWorkout and passes it to
 * bindWorkout. bindWorkout sets the colors, titles, description, image and lock, then calls
 * createHeader. createHeader chooses the header background and date text from the scheduled or
 * finished state. onUnbindViewHolder clears the main image when a card leaves the row.
 */
package com.beltelio.presentation.features.home.cards

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.legacy.toLocalDate
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getDayAndMonthString
import com.beltelio.presentation.common.extensions.getTodayTomorrowOrDay
import com.beltelio.presentation.common.extensions.isPlayable
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.home.DashboardUserWorkout
import de.beltelio.app.beltelio.R
import kotlinx.datetime.TimeZone

class UserWorkoutItemPresenter private constructor() : Presenter() {
    companion object {
        fun newInstance(): UserWorkoutItemPresenter {
            return UserWorkoutItemPresenter()
        }
    }

    private fun bindWorkout(userWorkout: UserWorkout, cardView: UserWorkoutCardView) {
        val workout = userWorkout.workout



        // Cleared first so this card reacts to selection as a real item.
        cardView.isPlaceholder = false

        // Uses the program goal color, and falls back to primary03 when there is no program or no
        // goal.
        val bgColor = userWorkout.program?.goal?.color
            ?: cardView.context.color(R.color.primary03)
        cardView.activeBackgroundColorInt = bgColor
        cardView.setProgramTitle(userWorkout.program?.title ?: "")
        // Without a program, the title is set to an empty string and hidden.
        cardView.setProgramTitleVisible(userWorkout.program != null)
        cardView.setWorkoutTitle(workout.title)
        val imageUrl = workout.image.medium.toString()
        cardView.setWorkoutDescription(getDescription(cardView.context, workout))
        // Glide loads straight into imgMain, center-cropped. onUnbindViewHolder later clears that
        // same ImageView.
        Glide.with(cardView.context)
            .load(imageUrl)
            .centerCrop()
            .into(cardView.binding.imgMain)

        // The lock shows whenever the isPlayable extension returns false for this user workout.
        cardView.setLockImageVisible(!userWorkout.isPlayable())
        createHeader(cardView, userWorkout)
    }


    private fun createHeader(
        cardView: UserWorkoutCardView,
        userWorkout: UserWorkout
    ) {
        // A workout scheduled or finished today gets a filled rounded badge tinted like the card.
        // Any other workout gets a border-only badge.
        if (userWorkout.isScheduledOrFinishedToday()) {
            val drawable = Draw
                .load(R.drawable.rounded_background)
                .color(
                    userWorkout.program?.goal?.color ?: cardView.color(R.color.primary03)
                )
            drawable.asBackground(cardView.binding.txtHeader)
        } else {
            val drawable = Draw
                .load(R.drawable.rounded_border)
            drawable.asBackground(cardView.binding.txtHeader)
        }
        cardView.binding.txtHeader.setTextColor(cardView.color(R.color.beige))
        // The "done" text is always set, but it is only visible when isDone() is true.
        cardView.setHeaderTitleVisible(userWorkout.isDone())
        cardView.setHeaderTitle(cardView.resources.getString(com.beltelio.shared.R.string.flag_done))

        // --- header date ---
        val headerDateText = userWorkout.getScheduledDate()?.let {
            cardView.context.string(it.getTodayTomorrowOrDay()) + " " + it.getDayAndMonthString()
        } ?: userWorkout.finishedAt?.toLocalDate(TimeZone.currentSystemDefault())
            ?.getDayAndMonthString()
        // When there is no date, the old header text is left as it was, but the next line hides
        // the header.
        if (headerDateText != null) {
            cardView.setHeader(headerDateText)
        }
        cardView.setHeaderVisible(headerDateText != null)
    }

    /**
     * Builds "muscle / minutes / calories". Minutes use integer division, so 1799 seconds gives 29
     * minutes.
     */
    private fun getDescription(context: Context, workout: Workout): String {
        return String.format(
            "%s / %s / %s",
            workout.muscleGroup.name,
            String.format(
                context.getString(com.beltelio.shared.R.string.tv_minutes),
                workout.durationInSeconds / 60
            ),
            String.format(context.getString(R.string.workout_calories), workout.calories)
        )
    }

    //region Presenter Methods
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Throws ClassCastException if the row holds any other item type.
        val userWorkout = (item as DashboardUserWorkout).userWorkout
        bindWorkout(userWorkout, viewHolder.view as UserWorkoutCardView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = UserWorkoutCardView(parent.context)
        return ViewHolder(cardView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // The safe cast makes this a no-op for views that are not user workout cards.
        val cardView = viewHolder.view as? UserWorkoutCardView
        cardView?.setMainImage(null)
    }
    //endregion
}
