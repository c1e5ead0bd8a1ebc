/*
 * Binds plain dashboard workouts to ResourceCardView for a Leanback row. onCreateViewHolder builds
 * an anonymous ResourceCardView subclass with a fixed layout and active background color.
 * onBindViewHolder unwraps a DashboardWorkout and fills in the title, description, image and lock.
 * onUnbindViewHolder clears the image.
 */
package com.beltelio.presentation.features.home.cards

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.features.home.DashboardWorkout
import com.beltelio.presentation.features.home.ResourceCardView
import de.beltelio.app.beltelio.R

class WorkoutItemPresenter private constructor() : Presenter() {
    companion object {
        fun newInstance(): WorkoutItemPresenter {
            return WorkoutItemPresenter()
        }
    }

    private fun bindWorkout(workout: Workout, resourceCardView: ResourceCardView) {
        // Clears placeholder mode before real data is shown, then always uses primary03 as the
        // active background.
        resourceCardView.isPlaceholder = false
        resourceCardView.activeBackgroundColorInt = resourceCardView.context.color(R.color.primary03)
        resourceCardView.setResourceTitleText(workout.title)
        val imageUrl = workout.image.medium.toString()
        resourceCardView.setResourceDescriptionText(
            getDescription(
                resourceCardView.context, workout
            )
        )
        // Glide loads the medium image into imgMain, center-cropped.
        Glide.with(resourceCardView.context)
            .load(imageUrl)
            .centerCrop()
            .into(resourceCardView.binding.imgMain)

        App.instance.injection.accountManager.isPremium()
        // The lock follows the workout's own isPlayable flag.
        resourceCardView.isImgLockVisible = !workout.isPlayable
    }

    /**
     * Gives the same "muscle / minutes / calories" text as the user workout presenter, with
     * minutes as whole seconds divided by 60.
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
        // Throws ClassCastException for any item that is not a DashboardWorkout.
        val workout = (item as DashboardWorkout).workout
        bindWorkout(workout, viewHolder.view as ResourceCardView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The subclass supplies the card layout and an active background color resolved from the
        // parent's context.
        val resourceCardView = object : ResourceCardView(parent.context) {
            override fun getLayoutResId(): Int {
                return R.layout.tv_card_resource
            }

            override fun getActiveBackgroundColor(): Int {
                return parent.context.color(R.color.primary_light)
            }
        }
        return ViewHolder(resourceCardView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Only ResourceCardView instances get their image cleared; any other view is skipped.
        val resourceCardView = viewHolder.view as? ResourceCardView
        resourceCardView?.setMainImage(null)
    }
    //endregion
}
