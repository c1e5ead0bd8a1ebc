/*
 * Shows a workout's details inside WorkoutDetailActivity, reusing workout data the activity
 * already holds and fetching it from the REST service when it is missing. With cached data,
 * onActivityCreated loads the background image and refreshes the UI; premium accounts refetch
 * first if the workout has no video links. Without cached data it fetches by the workout id from
 * the navigation arguments. A successful fetch stores the workout and its access scope on the
 * activity, updates the menu, title, app bar and floating button, then calls refreshImageAndUI.
 * Failures finish the activity with its exit transition.
 */
package com.beltelio.presentation.features.workout

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import com.beltelio.common.models.Workout
import com.beltelio.common.transformers.toModel
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.network.NetworkCallFragment
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.network.BeltelioCallBuilder
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

abstract class BaseWorkoutDetailFragment : NetworkCallFragment<WorkoutDetailActivity>() {

    /**
     * Snapshot of the activity's resourceData taken in onActivityCreated, which is the only place
     * it is read.
     */
    private var resourceData: ResourceData? = null

    override fun getNetworkFragmentId(): Int {
        return R.layout.fragment_new_network_loader
    }

    override fun getLoadingTextColorRes(): Int {
        return R.color.text_gray_dark
    }

    internal fun onResponseSuccess(controller: WorkoutDetailActivity, workout: Workout) {
        val scope = ResourceAccessScope.getScopeForWorkout(workout.isFreemium)

        // Existing resource data keeps its other fields and only the workout and scope are
        // replaced. A new ResourceData is created when the activity has none.
        controller.resourceData = controller.resourceData?.copy(workout = workout, resourceAccessScope = scope)
            ?: ResourceData(workout = workout, resourceAccessScope = scope)

        controller.invalidateOptionsMenu()
        controller.updateTitleAndAppBar()
        controller.updateFloatingButton()

        getBackgroundImageView()?.let {
            controller.loadBackgroundImage(it)
        }

        // The info bar is tinted only in portrait. The view!! means this must run while the
        // fragment still has its view.
        if (DeviceProperties.isPortrait()) {
            view!!.findViewById<LinearLayout>(R.id.layoutInfoBar).setBackgroundColor(controller.getScreenColor())
        }

        refreshImageAndUI()
    }

    /**
     * Default failure handling closes the activity; subclasses may override it.
     */
    open fun fetchFailed() {
        (getController() as? WorkoutDetailActivity)?.supportFinishAfterTransition()
    }

    open fun fetchResource(resourceId: Long) {
        sendRequest(object : BeltelioCallBuilder<FitnessVideoResourceV1Dto>() {

            override fun buildCall() = App.instance.injection.restService.getVideo(resourceId)

            override fun getNetworkProgressString(): Int {
                return R.string.network_loading_data
            }

            override fun isCallEssentialToRender(): Boolean {
                return true
            }

            override fun onFailure(t: Throwable) {
                fetchFailed()
            }

            override fun onResponseError(error: ErrorDto) {
                // Errors that arrive after the fragment is detached are ignored.
                if (!isAdded) {
                    return
                }

                fetchFailed()

                // A 403 also opens the premium upsell after closing the activity. Other codes only
                // close it.
                when (error.code) {
                    403 -> {
                        getController()?.apply {
                            navigateToGoPremium(this, TrackingPosition.WORKOUT_DETAIL)
                        }
                    }
                }
            }

            override fun onResponseSuccess(responseBody: FitnessVideoResourceV1Dto?) {
                // Inside the builder, the two-argument call resolves to the fragment's
                // onResponseSuccess. A null body or missing controller skips the update, but super
                // is still called.
                getController()?.run {
                    responseBody?.let {
                        onResponseSuccess(this, it.toModel())
                    }
                }
                super.onResponseSuccess(responseBody)
            }
        })
    }

    /**
     * Prefers the image in the fragment's own layout and falls back to the activity's background
     * image.
     */
    open fun getBackgroundImageView(): ImageView? {
        return view?.findViewById<ImageView>(R.id.imgResourceBackground)
            ?: (getController() as? WorkoutDetailActivity)?.getImageBackground()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        resourceData = (getController() as? WorkoutDetailActivity)?.resourceData

        resourceData?.let { resourceData ->
            getBackgroundImageView()?.let {
                (getController() as? WorkoutDetailActivity)?.loadBackgroundImage(it)
            }

            // Only premium accounts can trigger a refetch here. Other accounts always render from
            // the cached data.
            if (App.instance.injection.accountManager.isPremium) {
                // we only want to fetch videos when the video links are not there
                if (resourceData.workout.videos.isNullOrEmpty()) {
                    fetchResource(resourceData.workout.id)
                } else {
                    refreshImageAndUI()
                }
            } else {
                refreshImageAndUI()
            }
        } ?: run { // fetch resource completely if we cant find resource data in the controller
            (getController() as? WorkoutDetailActivity)?.let {
                // There is no cached data, so the full workout is fetched by the id the activity
                // was opened with.
                fetchResource(it.navArgs.workoutId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getController()?.let {
            if (DeviceProperties.isPortrait()) {
                this.view!!.findViewById<LinearLayout>(R.id.layoutInfoBar).setBackgroundColor(it.getScreenColor())
            }

            // start the postponed enter transition right before the decor view is drawn
            it.window?.decorView?.let { decorView ->

                decorView.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself so the transition starts only on the first
                        // pre-draw. Returning true lets that frame draw.
                        decorView.viewTreeObserver.removeOnPreDrawListener(this)
                        getController()?.startPostponedEnterTransitionChecked()
                        return true
                    }
                })
            }
        }

        // Tapping the background image acts the same as the floating play button.
        this.view?.findViewById<ImageView>(R.id.imgResourceBackground)?.setOnClickListener { _ ->
            getController()?.onFloatingPlayClicked()
        }
    }

    abstract fun refreshUI()

    open fun refreshImageAndUI() {
        view?.findViewById<View>(R.id.imgRoundPlay)?.run {
            val controller = getController() as? WorkoutDetailActivity
            // Only the LOCKED scope replaces the round play icon with a white lock. Other scopes
            // leave the layout's icon as it is.
            if (controller?.resourceAccessScope == ResourceAccessScope.LOCKED) {
                Draw.loadVector(R.drawable.ic_lock_black)
                    .colorRes(R.color.white)
                    .into(requireView().findViewById(R.id.imgRoundPlay))
            }
        }

        refreshUI()
    }
}
