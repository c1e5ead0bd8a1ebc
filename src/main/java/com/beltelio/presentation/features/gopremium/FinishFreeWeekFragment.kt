/*
 * Shows a TV pop-up when the free week ends, driven by two LiveData streams from its view model.
 * The dashboard state switches between a loading view and the content, fills the texts and program
 * logo from the first plan, and closes the pop-up when there is no plan or loading fails. The
 * promotion stream only reveals a promotion line once a result arrives. Observers are registered
 * in onViewCreated. The two buttons log a tracking event and close the pop-up; the primary one
 * then opens the go-premium flow.
 */
package com.beltelio.presentation.features.gopremium

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.navigateToGoPremium
import com.beltelio.presentation.common.extensions.replaceNewLinesWithSpaces
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.popup.PopUpTvFragment
import com.beltelio.presentation.features.popup.finishfreeweek.FinishFreeWeekViewModel
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvFragmentPopupFinishFreeWeekBinding
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto

class FinishFreeWeekFragment : PopUpTvFragment<PopUpTvActivity>() {

    private val finishFreeWeekViewModel: FinishFreeWeekViewModel by viewModel<FinishFreeWeekViewModel, TvViewModelMetaFactory> { provideFinishFreeWeekViewModel() }

    /**
     * A getter, so the tracker is fetched from the app injection on every access rather than
     * stored.
     */
    private val tracking: Tracking get() = App.instance.injection.tracking(this)

    private val binding: TvFragmentPopupFinishFreeWeekBinding by viewBinding(
        TvFragmentPopupFinishFreeWeekBinding::bind,
        R.id.layoutRootFinishFreeWeekTv
    )

    /**
     * displayContent and displayNetworkProgress keep the content and the loading view mutually
     * exclusive, one VISIBLE and the other GONE.
     */
    private fun displayContent(binding: TvFragmentPopupFinishFreeWeekBinding) {
        binding.contentView.visibility = View.VISIBLE
        binding.viewLoading.root.visibility = View.GONE
    }

    private fun displayNetworkProgress(binding: TvFragmentPopupFinishFreeWeekBinding) {
        binding.contentView.visibility = View.GONE
        binding.viewLoading.root.visibility = View.VISIBLE
    }

    private fun renderUiAndTrackScreen(plan: Plan) {
        binding.apply {
            txtTitle.text = getString(SharedR.string.tv_popup_finish_free_week_title)
            txtSubTitle.text = getString(SharedR.string.tv_popup_finish_free_week_subtitle)
            Glide.with(this@FinishFreeWeekFragment)
                .load(plan.program.image.logo.rectUrl.toString())
                .into(imgTitleProgram)
        }
        // Runs on every Result that has a plan, so a repeated emission logs the show event again.
        tracking.conversionScreenCongratsShow()
        displayContent(binding)
        // Called after displayContent, so the content is already visible when focus moves to the
        // button.
        binding.btnPrimaryAction.requestFocus()
    }

    private fun setupObservers() {
        finishFreeWeekViewModel.dashboardState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadStatus.Loading -> {
                    displayNetworkProgress(binding)
                }
                is LoadStatus.Result -> {
                    // Only the first plan is used; an empty list closes the pop-up instead of
                    // showing empty content.
                    val dashboardData = state.data.plans.firstOrNull()
                    if (dashboardData != null) {
                        renderUiAndTrackScreen(dashboardData)
                    } else {
                        controller?.finish()
                    }
                }
                is LoadStatus.Idle -> {
                    // Shows the layout without filling any text or logo.
                    displayContent(binding)
                }
                is LoadStatus.Unauthorised, is LoadStatus.NotFound, is LoadStatus.Error -> {
                    // Every failure state closes the pop-up without showing an error.
                    controller?.finish()
                }
            }
        }

        // Only Result changes the UI; txtPromotion stays as the layout defines it until a
        // promotion arrives.
        finishFreeWeekViewModel.promotionLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is LoadStatus.Result -> showPromotion(it.data)
                is LoadStatus.Loading, is LoadStatus.NotFound, is LoadStatus.Unauthorised,
                is LoadStatus.Idle, is LoadStatus.Error -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched afterwards.
        setupObservers()
    }


    override fun onPrimaryActionClicked() {
        tracking.conversionWorkoutsCompleted()

        controller?.apply {
            // The pop-up is finished first, then go-premium is opened with the conversion position
            // for tracking.
            finish()
            navigateToGoPremium(position = TrackingPosition.CONVERSION_WORKOUTS_COMPLETED)
        }
    }

    override fun onSecondaryActionClicked() {
        tracking.conversionWorkoutsDismissed()

        controller?.finish()
    }

    override fun getViewLayoutId() = R.layout.tv_fragment_popup_finish_free_week

    override val primaryActionButtonLabel: String
        get() = getString(SharedR.string.tv_popup_finish_free_week_primary_button)

    override val secondaryActionButtonLabel: String
        get() = getString(SharedR.string.tv_popup_finish_free_week_secondary_button)

    /**
     * Uses the same string that renderUiAndTrackScreen puts into txtSubTitle.
     */
    override val subtitle: String
        get() = getString(SharedR.string.tv_popup_finish_free_week_subtitle)

    private fun showPromotion(entity: AbstractPromotionV1Dto) {
        binding.txtPromotion.apply {
            // Newlines in the promotion title become spaces before display.
            text = entity.title.replaceNewLinesWithSpaces()
            isVisible = true
        }
    }
}
