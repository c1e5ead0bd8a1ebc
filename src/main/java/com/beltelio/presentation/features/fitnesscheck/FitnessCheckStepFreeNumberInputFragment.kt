/*
 * Shows one fitness check step in which the user types a whole number and passes it to a view
 * model that all steps share. onViewCreated sets up the toolbar, the tinted background and the
 * step's label, button text and step bar, using isLastStep, getSteps and currentStep from the view
 * model. It then starts collecting programState. The next button parses the input through
 * getResult and calls saveResultAndContinue. Of all the states, only Proceed and Complete cause
 * navigation: to the next step detail, or to the result screen.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.showSoftKeyboard
import com.beltelio.presentation.features.base.navGraphViewModel
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessCheckStepFreeNumberInputBinding
import com.beltelio.shared.R as SharedR

class FitnessCheckStepFreeNumberInputFragment :
    Fragment(R.layout.fragment_fitness_check_step_free_number_input) {

    private val binding by viewBinding(FragmentFitnessCheckStepFreeNumberInputBinding::bind)
    /**
     * Scoped to the navigationFitnessCheck graph, so destinations that use this scope share one
     * instance and its step progress; the lambda supplies that instance.
     */
    private val viewModel by navGraphViewModel<FitnessCheckViewModel>(R.id.navigationFitnessCheck) {
        provideFitnessCheckViewModel()
    }

    private fun collectViewState() {
        // Collection is paused while the view is below STARTED, so no navigation runs while the
        // fragment is stopped. Because it is tied to viewLifecycleOwner, it is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.programState.collect { state ->
                when (state) {
                    is FitnessCheckViewState.Error,
                    FitnessCheckViewState.Idle,
                    FitnessCheckViewState.Loading,
                    is FitnessCheckViewState.Loaded,
                    FitnessCheckViewState.Unauthorised -> Unit
                    is FitnessCheckViewState.Complete -> moveToResult()
                    FitnessCheckViewState.Proceed -> moveToNextStep()
                }
            }
        }
    }

    private fun moveToNextStep() {
        findNavController().navigate(
            FitnessCheckStepFreeNumberInputFragmentDirections.toFitnessCheckStepDetail()
        )
    }

    private fun moveToResult() {
        findNavController().apply {
            // Pops the whole check before opening the result, so going back from the result screen
            // returns to where the check was started, not to a step that has already been answered.
            popBackStack(R.id.navigationFitnessCheck, true)
            navigate(
                NavigationGraphDirections.toFitnessCheckResult(
                    fitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
                )
            )
        }
    }

    private fun saveAndContinue() {
        // Nothing is saved and the keyboard stays open when getResult is null. For example, "12"
        // saves 12, while "" or "12a" does nothing.
        getResult()?.let { result ->
            viewModel.saveResultAndContinue(result)
            binding.editInputNumber.hideSoftKeyboard()
        }
    }

    private fun setBackground(binding: FragmentFitnessCheckStepFreeNumberInputBinding) {
        // SRC_ATOP paints black_70 over the image only where the image has pixels, which darkens
        // it behind the white toolbar and text.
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

    private fun setToolbar(activity: AppCompatActivity) {
        activity.run {
            // The toolbar must become the support action bar before supportActionBar is set up, or
            // these calls would configure a different bar or none.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            setHomeAsCloseWhite(this)
        }
    }

    private fun setupUI(
        binding: FragmentFitnessCheckStepFreeNumberInputBinding,
        isLastStep: Boolean,
        steps: List<LegacyFitnessCheckProgram.Step>,
        currentStep: LegacyFitnessCheckProgram.Step
    ) = with(binding) {
        // The label comes from the current step's input title, so one layout serves every number
        // step.
        txtInputNumber.setText(currentStep.input.title)

        // Requests the keyboard on the input as soon as the step opens.
        editInputNumber.showSoftKeyboard()

        // The final step shows "save and end" instead of "save and continue".
        val btnText = if (isLastStep) {
            SharedR.string.save_and_end
        } else {
            SharedR.string.save_and_continue
        }
        includeFitnessCheckButton.btnNext.setText(btnText)
        includeFitnessCheckButton.fillStepBar(steps, currentStep)
        includeFitnessCheckButton.btnNext.setOnClickListener {
            saveAndContinue()
        }
    }

    /**
     * Null or blank text is filtered first. After that, toIntOrNull rejects anything that is not a
     * plain Int. For example, " 12" gives null because of the space, and "3000000000" gives null
     * because it overflows Int.
     */
    fun getResult(): Int? =
        binding.editInputNumber.text.takeIf { it.isNeitherNullNorBlank }
            ?.run {
                binding.editInputNumber.text.toString().toIntOrNull()
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the host activity to be an AppCompatActivity.
        setToolbar(activity as AppCompatActivity)

        setBackground(binding)

        setupUI(
            binding = binding,
            isLastStep = viewModel.isLastStep,
            steps = viewModel.getSteps(),
            currentStep = viewModel.currentStep
        )

        view.updatePaddingOnNewInsets()

        collectViewState()

        // The close item pops only this destination. moveToResult, by contrast, pops the whole
        // check.
        val menuProvider = HomeMenuProvider {
            findNavController().popBackStack()
        }

        // The provider is active only while the view is RESUMED, and it is removed with the view's
        // lifecycle.
        requireActivity().addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }
}
