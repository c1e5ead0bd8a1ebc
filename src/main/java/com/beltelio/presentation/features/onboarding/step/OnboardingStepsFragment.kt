/*
 * Runs onboarding as a series of child fragments, one per step, shown one at a time in a single
 * container under a progress ring. The step list is built only when the view model's remote config
 * values first arrive, and each emission shows the current step again. Going forward needs a
 * network connection and first merges the current step's answers into the shared configuration.
 * Going back moves one step back, or at the first step hands control to the activity. The index
 * and the configuration outlive recreation through the saved-state bundle, or start from the
 * arguments, and are written to the activity's onboarding settings on every step switch and on
 * save.
 */
package com.beltelio.presentation.features.onboarding.step

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.asSecondary
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.onboarding.OnboardingConfiguration
import com.beltelio.presentation.features.auth.RegisterFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.onboarding.OnboardingActivity
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOnboardingStepsBinding
import de.beltelio.app.beltelio.databinding.IncludeProgressRingBinding
import kotlin.math.min
import kotlin.math.roundToInt

class OnboardingStepsFragment : Fragment(R.layout.fragment_onboarding_steps) {
    private val binding: FragmentOnboardingStepsBinding by viewBinding(
        FragmentOnboardingStepsBinding::bind
    )

    private val onboardingStepsViewModel: OnboardingStepsViewModel by viewModel { provideOnboardingStepsViewModel() }

    /**
     * Zero-based index into steps; it can equal steps.size after a forward move from the last
     * step, and then no fragment is shown.
     */
    private var currentStepIndex = 0
    /**
     * Built once, on the first config emission, and kept for later emissions.
     */
    private lateinit var steps: List<Class<out Fragment>>
    /**
     * Most recent step instance that implements OnboardingStep; forward moves and state saves ask
     * it for its answers.
     */
    private var currentStep: OnboardingStep? = null
    var configuration = OnboardingConfiguration()

    private val controller: OnboardingActivity get() = activity as OnboardingActivity

    /**
     * One-based number, so index 2 gives 3.
     */
    val step: Int
        get() = currentStepIndex + 1

    /**
     * Added in onResume and removed in onPause, so it only handles back while resumed; it returns
     * true in both branches, so back is always consumed.
     */
    private val customBackAction = object : CustomBackAction {
        override fun onCustomBackAction(): Boolean {
            if (currentStepIndex == 0) {
                controller.showOnboarding(true)
                return true
            }

            currentStepIndex--
            switchToStep(currentStepIndex)
            return true
        }
    }

    /**
     * Saved state wins over the arguments, so a recreated fragment keeps its own index and
     * configuration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            restoreInstance(savedInstanceState)
        } else if (arguments != null) {
            restoreInstance(requireArguments())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission creates the current step's fragment again.
        onboardingStepsViewModel.configValuesLiveData.observe(viewLifecycleOwner) {
            if (!this::steps.isInitialized) {
                steps = createSteps()
            }
            switchToStep(currentStepIndex)
        }
    }

    override fun onResume() {
        controller.showToolbar(false)
        controller.addCustomOnBackPressAction(customBackAction)
        super.onResume()
    }

    override fun onPause() {
        binding.root.hideSoftKeyboard()
        controller.removeCustomOnBackPressAction(customBackAction)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the current step can't apply its answers, the error is only logged and the last
        // configuration is still saved.
        try {
            applyConfiguration()
        } catch (t: Throwable) {
            Logger.e(t, "Can't save onboarding state")
        }
        controller.onboardingSettings.setOnboardingConfiguration(configuration)
        outState.putInt(KEY_ONBOARDING_INDEX, currentStepIndex)
        outState.putParcelable(KEY_ONBOARDING_CONFIGURATION, configuration)
        super.onSaveInstanceState(outState)
    }

    private fun restoreInstance(state: Bundle) {
        currentStepIndex = state.getInt(KEY_ONBOARDING_INDEX, 0)
        configuration = state.getParcelable(KEY_ONBOARDING_CONFIGURATION) ?: OnboardingConfiguration()
    }

    private fun switchToStep(step: Int) {
        // Checks the field, not the parameter, so the keyboard is hidden only from the third step
        // on.
        if (currentStepIndex > 1) {
            binding.root.hideSoftKeyboard()
        }

        // Written before the bounds check, so a move past the last step still stores the
        // configuration.
        controller.onboardingSettings.setOnboardingConfiguration(configuration)
        if (step >= steps.size) {
            return
        }

        val fragment = steps[step]
        var instanceFragment: Fragment? = null
        // Created by reflection; if that throws, instanceFragment stays null and nothing is shown,
        // but the ring still moves.
        try {
            instanceFragment = fragment.newInstance()
            (instanceFragment as? OnboardingStep)?.let {
                currentStep = it
                it.parent = this
            }
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        binding.includeProgressRing.setProgress(step)

        instanceFragment?.let {
            showStepFragment(it)
        }
    }

    private fun showStepFragment(fragment: Fragment) {
        with(childFragmentManager) {
            // The replace below never goes on the back stack, so this only clears entries added
            // elsewhere.
            if (0 < backStackEntryCount) {
                popBackStack()
            }
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.layoutFragmentStep, fragment)
            .commit()
    }

    private fun IncludeProgressRingBinding.setProgress(step: Int) {
        progressBar.setProgress(getProgress(step, steps.size))
    }

    fun goForward() {
        if (hasAnyConnection()) {
            applyConfiguration()
            // Clamped to steps.size: with 6 steps, index 5 becomes 6, and another call gives
            // min(7, 6) = 6.
            currentStepIndex = min(++currentStepIndex, steps.size)
            switchToStep(currentStepIndex)
            return
        }

        // When offline nothing moves forward; a long snackbar is shown only while the view still
        // exists.
        with(view) {
            if (this != null) {
                hideSoftKeyboard()
                Snackbar.make(
                    this, com.beltelio.shared.R.string.snackbar_offline_text,
                    Snackbar.LENGTH_LONG
                )
                    .asSecondary()
                    .show()
            }
        }
    }

    private fun applyConfiguration() {
        currentStep?.let {
            // A null result keeps the previous configuration.
            configuration = it.applyConfiguration(configuration) ?: configuration
        }
    }

    private fun createSteps(): List<Class<out Fragment>> {
        return listOf(
            OnboardingStepFirstNameFragment::class.java,
            OnboardingStepLastNameFragment::class.java,
            OnboardingStepGenderFragment::class.java,
            OnboardingStepGoalFragment::class.java,
            OnboardingStepLevelFragment::class.java,
            RegisterFragment::class.java
        )
    }

    /**
     * Counts the shown step as done: with 6 steps, index 0 gives 100/6 ≈ 16.7, rounded to 17, and
     * index 5 gives 100.
     */
    private fun getProgress(step: Int, size: Int) = ((step + 1) * 100f / size).roundToInt()

    companion object {
        private const val KEY_ONBOARDING_INDEX = "onboarding_index"
        private const val KEY_ONBOARDING_CONFIGURATION = "onboarding_configuration"

        fun newInstance() = OnboardingStepsFragment()
    }
}
