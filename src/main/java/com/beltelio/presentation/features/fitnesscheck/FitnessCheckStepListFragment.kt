/*
 * Shows the fitness check program as a list of steps and a segmented bottom bar over a darkened
 * background image. The steps and the current step come from a view model shared across the
 * fitness check navigation graph. In the list, only the item whose id matches the current step
 * gets a tinted icon at the selected size, its title and number, and two animations. The left
 * animation plays first, the right one starts 500 ms after it finishes, and the end of the right
 * one opens the step detail screen. The pending delay is kept in a fragment field so that
 * onDestroy can cancel it.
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.presentation.features.base.navGraphViewModel
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessCheckStepListBinding
import de.beltelio.app.beltelio.databinding.ItemStepLargeFitnessCheckBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class FitnessCheckStepListFragment :
    Fragment(R.layout.fragment_fitness_check_step_list) {
    /**
     * Scoped to the navigation graph, so every screen in that graph reads the same steps and
     * current step. The lambda is used to create the instance when none exists yet.
     */
    private val viewModel: FitnessCheckViewModel by navGraphViewModel(R.id.navigationFitnessCheck) {
        provideFitnessCheckViewModel()
    }
    private val binding by viewBinding(FragmentFitnessCheckStepListBinding::bind)
    /**
     * Holds only the most recently launched delay. Each finish of the left animation replaces it.
     */
    private var animationJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        setToolbar(binding, activity as AppCompatActivity)
        setBackground(binding)
        binding.listSteps.layoutManager = LinearLayoutManager(requireContext())
        // The continuation runs only when the current step's right animation finishes.
        binding.listSteps.adapter = StepListAdapter(
            steps = viewModel.getSteps(),
            currentStep = viewModel.currentStep,
            continuation = {
                findNavController().navigate(
                    FitnessCheckStepListFragmentDirections.toFitnessCheckStepDetail()
                )
            }
        )
        fillStepBar(binding, viewModel.getSteps(), viewModel.currentStep)

        HomeMenuProvider {
            findNavController().navigateUp()
        }.also {
            // The provider is active only while the view lifecycle is at least RESUMED, and it is
            // removed when the view is destroyed.
            requireActivity().addMenuProvider(it, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    override fun onDestroy() {
        // Stops a pending delay, so the right animation cannot start after the fragment is gone.
        animationJob?.cancel()
        super.onDestroy()
    }

    private fun fillStepBar(
        binding: FragmentFitnessCheckStepListBinding,
        steps: List<LegacyFitnessCheckProgram.Step>,
        currentStep: LegacyFitnessCheckProgram.Step
    ) {
        // Clearing first means a repeated call rebuilds the bar instead of appending a second set
        // of segments.
        binding.layoutBottomBar.removeAllViews()
        steps.forEach { step ->
            View(requireContext()).also { view ->
                if (step.order <= currentStep.order) {
                    view.setBackgroundColor(step.color.toColorInteger())
                } else {
                    view.setBackgroundColor(binding.color(SharedR.color.white_20))
                }
                // A weight of 1 gives every segment an equal share of the bar, so five steps get
                // one fifth each.
                view.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
                binding.layoutBottomBar.addView(view)
            }
        }
    }

    private fun setBackground(binding: FragmentFitnessCheckStepListBinding){
        // SRC_ATOP draws black_70 only over the image's own pixels. This darkens the photo and
        // leaves transparent areas untouched.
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

    private fun setToolbar(
        binding: FragmentFitnessCheckStepListBinding,
        controller: AppCompatActivity
    ) {
        // The layout toolbar becomes the action bar, with the title hidden and the home button
        // shown as a white close icon.
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setDisplayShowTitleEnabled(false)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller.setHomeAsCloseWhite()
    }

    inner class StepListAdapter(
        private val steps: List<LegacyFitnessCheckProgram.Step>,
        private val currentStep: LegacyFitnessCheckProgram.Step,
        private val continuation: () -> Unit
    ) : RecyclerView.Adapter<StepListAdapter.StepListViewHolder>() {

        override fun getItemCount(): Int {
            return steps.size
        }

        override fun onBindViewHolder(holder: StepListViewHolder, position: Int) {
            holder.bindData(steps[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepListViewHolder {
            return StepListViewHolder(parent)
        }

        /**
         * The parent is kept so that icon dimensions can be resolved from its context.
         */
        inner class StepListViewHolder(private val parent: ViewGroup) :
            InflatedViewHolder.BindingViewHolder<LegacyFitnessCheckProgram.Step, ItemStepLargeFitnessCheckBinding>(
                parent,
                ItemStepLargeFitnessCheckBinding::inflate
            ) {
            override fun bindData(data: LegacyFitnessCheckProgram.Step) {
                // The vector is rendered in white. The rendered drawable can be null, which is why
                // the later calls use safe calls.
                Draw.loadVector(data.getDrawableId())
                    .colorRes(R.color.white)
                    .render().let { drawable ->
                        var iconSize: Int = parent.dimen(SharedR.dimen.fitness_check_step_list_icon_size)
                        // The result is non-null only when the ids match, so the match depends on
                        // id, not on order or position.
                        val isCurrentStep = currentStep.takeIf { data.id == currentStep.id }
                        if (isCurrentStep != null) {
                            iconSize =
                                parent.dimen(SharedR.dimen.fitness_check_step_list_icon_size_selected)
                            val stepColor = data.color.toColorInteger()
                            // mutate() gives this drawable its own state, so the step-color tint
                            // does not change other drawables loaded from the same vector.
                            drawable?.mutate()?.setColorFilter(
                                PorterDuffColorFilter(stepColor, PorterDuff.Mode.SRC_ATOP)
                            )
                            binding.txtTitle.text = data.title
                            // The number shown is the step's order, so a step with order 2 formats
                            // 2 into fc_step_number.
                            binding.txtStep.text =
                                binding.txtStep.string(SharedR.string.fc_step_number, isCurrentStep.order)
                            // Both animations are set to play once at speed 20, which lets each
                            // one reach its finish callback.
                            binding.animationViewLeft.setLoop(false)
                            binding.animationViewRight.setLoop(false)
                            binding.animationViewLeft.setSpeed(20)
                            binding.animationViewRight.setSpeed(20)
                            // The right animation starts shortly after the left one has finished
                            binding.animationViewLeft.setLoopFinishedCallback {
                                // launchWhenStarted suspends the block while the fragment is below
                                // STARTED, so the 500 ms wait and the start of the right animation
                                // resume only once it is started again.
                                animationJob = lifecycleScope.launchWhenStarted {
                                    delay(500)
                                    binding.animationViewRight.startAnimation()
                                }
                            }
                            // The end of the right animation triggers navigation to the step
                            // detail screen.
                            binding.animationViewRight.setLoopFinishedCallback(continuation)
                            binding.animationViewLeft.startAnimation()
                        } else {
                            // Non-current items show only their icon, at the normal list size.
                            binding.txtTitle.visibility = View.GONE
                            binding.txtStep.visibility = View.GONE
                            binding.animationViewLeft.visibility = View.GONE
                            binding.animationViewRight.visibility = View.GONE
                        }
                        // Both branches apply a square icon size here: the selected size for the
                        // current step and the normal size for the rest.
                        binding.imgStep.layoutParams =
                            LinearLayout.LayoutParams(iconSize, iconSize)
                        binding.imgStep.setImageDrawable(drawable)
                    }
            }
        }
    }
}
