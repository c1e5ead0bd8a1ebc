/*
 * Runs the nutrition onboarding flow: a header image, a programs fragment shown first, then a
 * preference fragment pushed onto the back stack when the continue text is tapped. Fragments
 * report their selection through handleButtons, which shows the control matching the visible
 * fragment. Tapping start asks the view model to create a plan and follows its state while the
 * activity is resumed. A created plan finishes the activity with RESULT_OK, which the companion
 * contract turns into true for fragments registered through registerForNutritionPlanResult.
 */
package com.beltelio.presentation.features.nutrition.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.features.appbar.AppBarExpandableTitleFades
import com.beltelio.presentation.features.appbar.BaseAppBar
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingViewModel.StartPlanState
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ActivityNutritionOnboardingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NutritionOnboardingActivity : BaseMobileActivity() {
    /**
     * Inflated on first access; NONE skips synchronisation, so it must only be read from the main
     * thread.
     */
    private val binding: ActivityNutritionOnboardingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNutritionOnboardingBinding.inflate(layoutInflater)
    }

    private val viewModel: NutritionOnboardingViewModel by viewModel { provideNutritionOnboardingViewModel() }

    override var appBarPortrait: BaseAppBar = AppBarExpandableTitleFades(R.color.white)

    /**
     * Keeps the state collector so that repeated taps on start do not launch a second collection.
     */
    private var planStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        tracking.nutritionOnboardingStarted()
        with(binding) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            Glide.with(root).load(R.drawable.nutrition_onboarding_header).into(imgBackground)
            btnStartNutrition.setOnClickListener { onStartNutritionPlan() }
            txtContinue.setOnClickListener { navigateToFoodTypes() }
        }

        // After recreation the fragment manager restores the current fragment itself, so adding
        // the programs fragment again would stack a duplicate.
        if (savedInstanceState != null) {
            return
        }
        showFragmentInContainer(NutritionOnboardingProgramsFragment(), addToBackStack = false)
            .let { configureAndRefreshAppBar(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts as back, so from the preference fragment it pops to programs,
                // and from programs it leaves the activity.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateToFoodTypes() {
        showFragmentInContainer(NutritionOnboardingPreferenceFragment(), addToBackStack = true)
            .let { configureAndRefreshAppBar(it) }
    }

    private fun onStartNutritionPlan() {
        tracking.nutritionOnboardingStarted()
        // The check is true for both a null job and a finished one. A second tap while the
        // collector is still running reuses it and only triggers createNutritionPlan again.
        if (planStateJob?.isActive != true) planStateJob = lifecycleScope.launch {
            // Collection stops when the activity drops below RESUMED and restarts on resume.
            // collectLatest cancels handling of an older state when a newer one arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.nutritionPlanState.collectLatest { state ->
                    with(binding) {
                        // The button is enabled again only on Error, so the user can retry; it
                        // stays disabled while loading, after creation and in other states.
                        btnStartNutrition.isEnabled = state is StartPlanState.Error
                        progressBar.isVisible = state is StartPlanState.Loading
                        when (state) {
                            StartPlanState.Unauthorised -> askForReLogin()
                            StartPlanState.Created -> onNutritionPlanCreated()
                            StartPlanState.Error -> Toast.makeText(
                                this@NutritionOnboardingActivity,
                                com.beltelio.shared.R.string.error_an_error_occurred,
                                Toast.LENGTH_LONG
                            ).show()
                            else -> Unit
                        }
                    }
                }
            }
        }
        // Runs on every tap, whether or not a collector was just started.
        viewModel.createNutritionPlan()
    }

    private fun onNutritionPlanCreated() {
        // parseResult in contract maps this code to true, so a back press without a created plan
        // yields false.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Only the control for the fragment now in the container is shown: the continue text for
     * programs, the start button for preference. Both take their enabled state from selected.
     */
    fun handleButtons(selected: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        with(binding.btnStartNutrition) {
            isVisible = fragment is NutritionOnboardingPreferenceFragment
            this.isEnabled = selected
        }

        with(binding.txtContinue) {
            isVisible = fragment is NutritionOnboardingProgramsFragment
            this.isEnabled = selected
        }
    }

    companion object {

        fun contract(): ActivityResultContract<Unit, Boolean> =
            object : ActivityResultContract<Unit, Boolean>() {
                override fun createIntent(context: Context, input: Unit): Intent =
                    Intent(context, NutritionOnboardingActivity::class.java)

                override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
                    resultCode == RESULT_OK
            }

        /**
         * State lists match in order, so a checked box gets primary03 and any unchecked box gets
         * gray_dark.
         */
        fun getCheckBoxesColorList(context: Context): ColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
            ),
            intArrayOf(
                context.color(R.color.primary03),
                context.color(R.color.gray_dark)
            ),
        )

        /**
         * Registers for the result of [NutritionOnboardingActivity]. When a plan was created,
         * [onPlanCreated] is invoked and the app navigates to the nutrition enter points.
         */
        fun <T> Fragment.registerForNutritionPlanResult(
            contract: ActivityResultContract<T, Boolean>,
            onPlanCreated: () -> Unit = {},
        ): ActivityResultLauncher<T> = registerForActivityResult(contract) { created ->
            if (created) {
                // The callback runs before navigation. When the result is false, neither the
                // callback nor the navigation happens.
                onPlanCreated()
                findNavController().navigate(NavigationGraphDirections.toNutritionEnterPoints())
            }
        }
    }
}
