/*
 * Shows one fitness-check step as a detail screen made of two full-screen panels stacked in a
 * scroll view, with a segmented progress bar at the bottom. When the view is created, the fragment
 * reads the current step and the step list from a view model shared across the fitness-check
 * navigation graph. It then styles the toolbar and the dimmed background, fills the progress bar,
 * and binds the step's texts, tinted icon and preview image. The next button opens the step-count
 * screen, the "more" area scrolls down to the second panel, and the playback view starts a small
 * video player for the current step.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getResourceImageUrl
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.base.navGraphViewModel
import com.beltelio.presentation.features.videoplayer.legacy.SmallVideoPlayerActivity
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessCheckStepDetailBinding

class FitnessCheckStepDetailFragment : Fragment(R.layout.fragment_fitness_check_step_detail) {

    /**
     * Scoped to the fitness-check navigation graph, so this fragment shares the same instance, and
     * the same current step, with the other screens in that graph.
     */
    private val viewModel: FitnessCheckViewModel by navGraphViewModel(R.id.navigationFitnessCheck) { provideFitnessCheckViewModel() }
    private val binding by viewBinding(FragmentFitnessCheckStepDetailBinding::bind)

    /**
     * Adds one equal-weight segment per step. A step whose order is at or below the current step's
     * order gets its own color, and every later step gets translucent white. For orders 1 to 4
     * with current step 2, the first two segments are colored and the last two are white.
     */
    private fun fillStepBar(
        binding: FragmentFitnessCheckStepDetailBinding,
        steps: List<LegacyFitnessCheckProgram.Step>,
        currentStep: LegacyFitnessCheckProgram.Step,
    ) {
        // Clearing the bar first stops repeated calls from adding a second set of segments.
        binding.layoutBottom.layoutBottomBar.removeAllViews()
        steps.forEach {
            val viewItem = View(requireContext())
            if (it.order <= currentStep.order)
                viewItem.setBackgroundColor(it.color.toColorInteger())
            else
                viewItem.setBackgroundColor(binding.root.context.color(com.beltelio.shared.R.color.white_20))

            // With a weight of 1 on every segment, the bar's space is split equally among all
            // steps.
            viewItem.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            binding.layoutBottom.layoutBottomBar.addView(viewItem)
        }
    }

    private fun onClickExpandMore() {
        // Both panels have the same height, so scrolling by the first panel's height brings the
        // second panel to the top. If the layout has no first panel, the view scrolls to 0.
        binding.scrollView.smoothScrollTo(0, binding.layoutFirstScreen?.height ?: 0)
    }

    private fun onClickViewPlayback() {
        activity?.startActivity(
            SmallVideoPlayerActivity.newIntent(viewModel.currentStep)
        )
    }

    private fun refreshUI(
        binding: FragmentFitnessCheckStepDetailBinding,
        step: LegacyFitnessCheckProgram.Step
    ) {
        // Panel heights are fixed before any content is bound.
        resizeScrollingLayouts(binding)

        binding.includeStepDetail.run {
            txtStep.text = string(com.beltelio.shared.R.string.fc_step_number, step.order)
            txtTitle.text = step.title
            txtDescription.text = step.description
            // Reset both animations, then start them again for this step
            animationViewLeft.setNoAnimation()
            animationViewRight.setNoAnimation()
            animationViewLeft.startAnimation()
            animationViewRight.startAnimation()

            // This one pixel size is used for both the icon's width and its height.
            val currentIconSize = dimen(com.beltelio.shared.R.dimen.fitness_check_step_list_icon_size_selected)
            // SRC_ATOP tints only the drawn pixels of the vector with the step color and leaves
            // the transparent areas untouched.
            step.color.toColorInteger().let { currentColor ->
                Draw.loadVector(step.getDrawableId())
                    .color(currentColor)
                    .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                    .into(imgStep)
            }

            imgStep.layoutParams = LinearLayout.LayoutParams(
                currentIconSize,
                currentIconSize
            )
        }

        binding.includeSecondDetail.run {
            // This preview text view exists only in some layout variants, so it is set only when
            // present.
            txtStepPreview?.text = string(com.beltelio.shared.R.string.fitness_check_how_to, step.action)
            txtHowTo.text = step.howto

            Glide.with(requireContext())
                .load(step.getResourceImageUrl())
                .centerCrop()
                .into(imgStepPreview)
        }
    }

    private fun resizeScrollingLayouts(binding: FragmentFitnessCheckStepDetailBinding) {
        // Each panel's height is the screen height minus the status bar. For a 2000 px screen with
        // an 80 px status bar, each panel is 1920 px, one full visible screen.
        val finalHeight = DeviceProperties.screenHeight - binding.dimen(com.beltelio.shared.R.dimen.status_bar_height)
        binding.layoutFirstScreen?.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            finalHeight
        )
        binding.layoutSecondScreen?.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            finalHeight
        )
    }

    private fun setBackground(binding: FragmentFitnessCheckStepDetailBinding) {
        // The 70% black filter darkens the background image. It is set on the view itself, so it
        // stays in place after Glide loads the drawable.
        binding.background.colorFilter = PorterDuffColorFilter(
            binding.root.context.color(com.beltelio.shared.R.color.black_70),
            PorterDuff.Mode.SRC_ATOP
        )

        Glide.with(binding.background).load(R.drawable.fitness_check_background)
            .into(binding.background)
    }

    private fun setOnClickListener(
        binding: FragmentFitnessCheckStepDetailBinding,
        onNext: () -> Unit,
        onMore: () -> Unit,
        onPlayback: () -> Unit
    ) {
        binding.layoutBottom.btnNext.setOnClickListener {
            onNext()
        }
        binding.layoutMore?.setOnClickListener {
            onMore()
        }
        binding.includeSecondDetail.viewPlayback.setOnClickListener {
            onPlayback()
        }
    }

    private fun setToolbar(controller: AppCompatActivity) {
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setDisplayShowTitleEnabled(false)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller.setHomeAsCloseWhite()
    }

    /**
     * Keys 1, 2 and 3 map to cardio, strength and core. Any other key, unknown ones included,
     * falls back to flexibility.
     */
    val trackingName: String
        get() = when (viewModel.currentStepKey) {
            FITNESS_CHECK_CARDIO_KEY -> "fitness_check_cardio"
            FITNESS_CHECK_STRENGTH_KEY -> "fitness_check_strength"
            FITNESS_CHECK_CORE_KEY -> "fitness_check_core"
            else -> "fitness_check_flexibility"
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast requires the host activity to be an AppCompatActivity.
        setToolbar(activity as AppCompatActivity)
        setBackground(binding)
        fillStepBar(binding, viewModel.getSteps(), viewModel.currentStep)
        refreshUI(binding, viewModel.currentStep)
        setOnClickListener(
            binding,
            onNext = {
                findNavController().navigate(FitnessCheckStepDetailFragmentDirections.toFitnessCheckStepCount())
            },
            onMore = {
                onClickExpandMore()
            },
            onPlayback = {
                onClickViewPlayback()
            }
        )

        view.updatePaddingOnNewInsets()
        val menuProvider = HomeMenuProvider(
            onHomeClicked = {
                findNavController().navigateUp()
            }
        )
        // Because the provider is bound to the view lifecycle at RESUMED, the close button
        // navigates up only while this screen is resumed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * These keys are compared against the view model's current step key in trackingName.
     */
    private companion object {
        @Deprecated("New implementation in features")
        const val FITNESS_CHECK_CARDIO_KEY = 1

        @Deprecated("New implementation in features")
        const val FITNESS_CHECK_STRENGTH_KEY = 2

        @Deprecated("New implementation in features")
        const val FITNESS_CHECK_CORE_KEY = 3
    }
}
