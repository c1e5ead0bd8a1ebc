/*
 * Shows one fitness-check step in which the user picks a single image option from a two-column
 * grid, then sends that option's value to the shared view model when the next button is pressed.
 * The view model is scoped to the fitness-check navigation graph, so every step screen reads the
 * same current step, and this screen casts that step's input to ImageSelection. The chosen index
 * lives in the fragment's selectedPosition: each view holder reads it on bind and writes it on
 * click, and a click rebinds the whole list so at most one tile shows as selected. onViewCreated
 * builds the toolbar, background and list first, then starts collecting programState. Collection
 * navigates on Proceed or Complete and ignores every other state.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.beltelio.network.dtos.legacy.ImageSelection
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.imageUrl
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.navGraphViewModel
import com.beltelio.presentation.features.progress.progressTracking
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessCheckStepImageValueInputBinding
import de.beltelio.app.beltelio.databinding.ItemFitnessCheckInputSelectionBinding

class FitnessCheckStepImageValueInputFragment : Fragment(R.layout.fragment_fitness_check_step_image_value_input) {

    private val tracking by progressTracking(this)

    private val binding by viewBinding(FragmentFitnessCheckStepImageValueInputBinding::bind)

    /**
     * Scoped to the navigationFitnessCheck graph rather than this fragment, so the step index and
     * saved results survive moving between step screens.
     */
    private val viewModel by navGraphViewModel<FitnessCheckViewModel>(R.id.navigationFitnessCheck) {
        provideFitnessCheckViewModel()
    }

    /**
     * Declared inner so its holders can read and write the fragment's selectedPosition and reach
     * its binding to refresh the list.
     */
    inner class SelectionAdapter(private val options: List<ImageSelection.Option>) :
        RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
            holder.bindData(options[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder =
            SelectionViewHolder(parent)

        inner class SelectionViewHolder(parent: ViewGroup) :
            InflatedViewHolder.BindingViewHolder<ImageSelection.Option, ItemFitnessCheckInputSelectionBinding>(
                parent,
                ItemFitnessCheckInputSelectionBinding::inflate
            ) {

            private val glide: RequestManager = Glide.with(parent)

            @SuppressLint("NotifyDataSetChanged")
            override fun bindData(data: ImageSelection.Option) {
                with(binding) {
                    // Selection is recomputed from selectedPosition on every bind instead of being
                    // kept in the view, so a recycled holder never shows a stale highlight.
                    viewSelector.isSelected = selectedPosition == layoutPosition
                    txtSelectionTitle.text = data.title
                    glide.asBitmap().load(data.imageUrl).centerCrop().into(imgSelection)
                    layoutSelector.setOnClickListener {
                        // Toggles the tile. With tile 1 selected, tapping tile 3 sets
                        // selectedPosition to 3, and the full rebind then clears tile 1. Tapping
                        // tile 3 again sets it back to NOT_SELECTED.
                        viewSelector.isSelected = !viewSelector.isSelected
                        selectedPosition = if (viewSelector.isSelected) layoutPosition else NOT_SELECTED
                        // A full rebind is needed because the previously selected tile may be any
                        // item, not just this one.
                        this@FitnessCheckStepImageValueInputFragment.binding.listSelection.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun collectViewState() {
        // Tied to the view lifecycle and paused below STARTED, so navigation happens only while
        // this screen is visible, and collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.programState.collect {
                when (it) {
                    is FitnessCheckViewState.Complete -> moveToResult()
                    FitnessCheckViewState.Proceed -> moveToNextStep()
                    is FitnessCheckViewState.Error -> {
                        /* no-op */
                    }
                    FitnessCheckViewState.Idle -> {
                        /* no-op */
                    }
                    FitnessCheckViewState.Loading -> {
                        /* no-op */
                    }
                    is FitnessCheckViewState.Loaded -> {
                        /* no-op */
                    }
                    FitnessCheckViewState.Unauthorised -> {
                        /* no-op */
                    }
                }
            }
        }
    }

    /**
     * Re-read on every access. This throws ClassCastException if the current step's input is not
     * an ImageSelection.
     */
    private val input get() = viewModel.currentStep.input as ImageSelection

    /**
     * Index into input.images, or NOT_SELECTED when nothing is chosen. It is a plain field, so a
     * newly created fragment starts with no selection.
     */
    var selectedPosition = NOT_SELECTED

    /**
     * Example: with selectedPosition 2, this returns input.images[2].value. With NOT_SELECTED, it
     * returns null.
     */
    val result: Int?
        get() = if (selectedPosition != NOT_SELECTED) input.images[selectedPosition].value else null

    private fun saveAndContinue() {
        // With no selection, pressing next does nothing, and the view model is never asked to
        // advance.
        result?.let { viewModel.saveResultAndContinue(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host activity is an AppCompatActivity. Any other host makes this cast throw.
        setToolbar(activity as AppCompatActivity)
        setBackground(binding)
        setupUI(binding, viewModel.isLastStep, viewModel.getSteps(), viewModel.currentStep)
        view.updatePaddingOnNewInsets()
        collectViewState()
        // The provider is active only while the view is RESUMED and is removed with the view
        // lifecycle. Its home action pops this screen off the back stack.
        requireActivity().addMenuProvider(
            HomeMenuProvider { findNavController().popBackStack() },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    private fun setToolbar(appCompatActivity: AppCompatActivity) {
        appCompatActivity.setSupportActionBar(binding.toolbar)
        appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.setHomeAsCloseWhite()
    }

    private fun setBackground(binding: FragmentFitnessCheckStepImageValueInputBinding) {
        // SRC_ATOP draws the semi-transparent black only over the image's own pixels, darkening
        // the background photo behind the white content.
        binding.background.setColorFilter(
            PorterDuffColorFilter(
                binding.root.context.color(SharedR.color.black_70),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        Glide.with(binding.background)
            .load(R.drawable.fitness_check_background)
            .into(binding.background)
    }

    private fun setupUI(
        binding: FragmentFitnessCheckStepImageValueInputBinding,
        isLastStep: Boolean,
        steps: List<LegacyFitnessCheckProgram.Step>,
        currentStep: LegacyFitnessCheckProgram.Step
    ) {
        binding.txtInputNumber.text = currentStep.input.title
        // The adapter gets the same list that result indexes into, so a layout position maps
        // directly to an image value.
        binding.listSelection.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.listSelection.adapter = SelectionAdapter(input.images)
        // The last step's button reads as save-and-end instead of save-and-continue.
        binding.includeFitnessCheckButton.btnNext.setText(
            if (isLastStep) SharedR.string.save_and_end else SharedR.string.save_and_continue
        )
        binding.includeFitnessCheckButton.fillStepBar(steps, currentStep)
        binding.includeFitnessCheckButton.btnNext.setOnClickListener {
            saveAndContinue()
        }
    }

    fun moveToNextStep() {
        // Called on the Proceed state after a result is saved, and opens the step detail
        // destination for the next step.
        findNavController().navigate(FitnessCheckStepFreeNumberInputFragmentDirections.toFitnessCheckStepDetail())
    }

    fun moveToResult() {
        with(findNavController()) {
            // Completion is tracked before any navigation, while this fragment is still attached.
            tracking.trackCompleteFitnessCheck()
            // Drops the whole check from the back stack first, so back from the result screen
            // returns to where the check was started.
            popBackStack(R.id.navigationFitnessCheck, true)
            navigate(NavigationGraphDirections.toFitnessCheckResult(fitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK))
        }
    }

    private companion object {
        /**
         * -1 is never a valid adapter position, so it cannot collide with a real selection.
         */
        const val NOT_SELECTED = -1
    }
}
