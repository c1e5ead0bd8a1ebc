/*
 * Holds the current TV background as LiveData and remembers which binder produced it. Each public
 * bind method sets lastState and then pushes a value into one of five LiveData streams, which
 * BackgroundTvActivity observes. resumeBackground reads lastState and pushes the same kind of
 * background again, so observers redraw after the activity released its background. The bind
 * methods use setValue and must be called on the main thread.
 */
package com.beltelio.presentation.features.base

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Plan
import com.beltelio.data.entities.Goal
import com.beltelio.presentation.app.App
import com.beltelio.shared.R

@Deprecated("Bad idea from day one. Migrate to simple backgrounds.")
class BackgroundViewModel : ViewModel() {
    /**
     * Overwritten by every binder; bindPlanBackgroundTv's delegates overwrite its own PLAN_TV
     * value.
     */
    private var lastState = BackgroundState.NONE

    /**
     * Remembered only by bindGoalBackgroundWithOverlay, so resume can rebuild the same goal; null
     * when that call got a null goal.
     */
    private var storedGoal: Goal? = null

    /**
     * Each stream feeds one observer in BackgroundTvActivity and keeps its last value for
     * resumeBackground.
     */
    val planBackground = MutableLiveData<PlanBackground>()
    val goalBackgroundWithOverlayDrawable = MutableLiveData<ExtendedDrawable>()
    val resourceBackground = MutableLiveData<Int>()
    val urlBackground = MutableLiveData<UrlBackground>()
    val drawableBackground = MutableLiveData<Drawable>()

    private fun bindResourceId(resourceId: Int) {
        lastState = BackgroundState.RESOURCE
        resourceBackground.setValue(resourceId)
    }

    /**
     * Setting a value again still notifies observers even when it is unchanged, which is what
     * forces the redraw.
     */
    fun resumeBackground() {
        when (lastState) {
            // Falls back to the account's current goal when the stored goal was null.
            BackgroundState.GOAL_OVERLAY -> bindGoalBackgroundWithOverlay(
                storedGoal ?: App.instance.injection.accountManager.goal
            )
            // An empty list takes the account-goal branch of bindPlanBackgroundTv.
            BackgroundState.PLAN_TV -> bindPlanBackgroundTv(listOf())
            // postValue allows this call from any thread; it re-sends the current id, possibly
            // null, which the activity ignores.
            BackgroundState.RESOURCE -> resourceBackground.postValue(resourceBackground.value)
            // Re-binds the last plan image only if one was set.
            BackgroundState.SINGLE_PLAN_TV -> planBackground.value?.let { bindSinglePlanBackgroundTv(it) }
            BackgroundState.DRAWABLE -> drawableBackground.value?.let { bindDrawable(it) }
            else -> {
                // TODO we do nothing in any other case here
            }
        }
    }

    fun bindWorkoutBackground() {
        bindResourceId(R.drawable.bg_workout)
    }

    /**
     * Generates a Java overload that uses the default blur of true.
     */
    @JvmOverloads
    fun bindGoalBackgroundWithOverlay(goal: Goal?, blur: Boolean = true) {
        lastState = BackgroundState.GOAL_OVERLAY
        storedGoal = goal

        // With a null goal both the background and the overlay come from fixed defaults.
        val backgroundId = goal?.getBackgroundDrawableByGender() ?: Goal.getDefaultGoal().getBackgroundDrawableByGender()
        val overlayDrawable = goal?.overlayDrawable ?: de.beltelio.app.beltelio.R.drawable.overlay_lose_weight

        // Background and overlay are combined here, with the overlay as the upper layer, so the
        // activity draws them as one drawable.
        val drawable = LayerDrawable(arrayOf(AppCompatResources.getDrawable(App.context, backgroundId), AppCompatResources.getDrawable(App.context, overlayDrawable)))

        goalBackgroundWithOverlayDrawable.setValue(ExtendedDrawable(drawable, blur))
    }

    fun bindPlanBackgroundTv(plans: List<Plan>) {
        lastState = BackgroundState.PLAN_TV

        // The plans decide the goal: none means the account goal; otherwise the goal of the first
        // plan's program, e.g. three plans use plan one's goal.
        if (plans.isEmpty()) {
            bindGoalBackgroundWithOverlay(App.instance.injection.accountManager.goal)
        } else {
            val goal = Goal.getById(plans.first().program.goal.id.value)
            if (plans.size == 1) {
                // The !! below throws if the goal's overlay resource cannot be loaded.
                val image = plans.first().program.image.backgroundTv.small
                // A single plan is stored as SINGLE_PLAN_TV, so resume shows the same plan image.
                bindSinglePlanBackgroundTv(
                    PlanBackground(
                        image.toString(),
                        AppCompatResources.getDrawable(App.context, goal.overlayDrawable)!!
                    )
                )
            } else {
                // With several plans the background is the goal image, not any single plan image.
                bindGoalBackgroundWithOverlay(goal)
            }
        }
    }

    fun bindRecipesBackground() {
        bindResourceId(R.drawable.bg_recipes)
    }

    /**
     * Accepts null, which the activity's observer ignores.
     */
    fun bindSinglePlanBackgroundTv(planBackground: PlanBackground?) {
        lastState = BackgroundState.SINGLE_PLAN_TV
        this.planBackground.setValue(planBackground)
    }

    /**
     * Later resumes re-send this same drawable instance.
     */
    fun bindDrawable(drawable: Drawable) {
        lastState = BackgroundState.DRAWABLE
        drawableBackground.setValue(drawable)
    }
}
