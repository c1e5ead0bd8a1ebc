/*
 * Runs a multi-step nutrition onboarding flow: each step is a fragment, and the toolbar area at
 * the bottom shows either a continue text or a start button, depending on whether the current
 * fragment belongs to the last step. The continue text moves on to the preferences step. The start
 * button reads the program and food type held in NutritionProgramsViewModel and asks
 * NutritionPlanViewModel to create a plan. It then follows that view model's loadingStatus until
 * LOADED, which opens the nutrition screens and closes this flow.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding

import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.FoodType
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.nutrition.NutritionActivity
import de.beltelio.app.beltelio.ui.nutrition.entry.NutritionPlanEntryPointsActivity
import de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel.NutritionPlanViewModel
import de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel.NutritionProgramsViewModel
import de.beltelio.app.beltelio.util.network.LoadingStatus

class NutritionOnboardingActivity : BaseMobileActivity() {

    @BindView(R.id.btn_start_nutrition_plan)
    lateinit var btnStartNutritionPlan: Button
    @BindView(R.id.img_background)
    lateinit var imgBackground: ImageView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.txt_continue)
    lateinit var txtContinue: TextView

    /**
     * The title is hidden so only the up arrow shows. savedInstanceState is passed on so the first
     * step's fragment is resolved against any saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nutrition_onboarding)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        GlideApp.with(this).load(R.drawable.nutrition_onboarding_header).into(imgBackground)
        moveToStep(NutritionOnboardStep.PROGRAM_SELECTION, savedInstanceState)
    }

    /**
     * Buttons are refreshed from the fragment current before the switch. onBackStackChanged
     * re-runs the refresh once a back-stacked switch lands. If getSavedFragment returns null,
     * nothing is shown.
     */
    private fun moveToStep(step: NutritionOnboardStep, savedInstanceState: Bundle? = null) {
        handleFinishButton()
        getSavedFragment(savedInstanceState, step.clazz)?.let {
            // The first step is not put on the back stack
            showFragment(it, step != NutritionOnboardStep.values().first())
        }
    }

    private fun handleFinishButton() {
        // Maps the current fragment back to its step by class. With no fragment or an unknown
        // class, step is null and is treated as not last, so the continue text shows.
        val step = NutritionOnboardStep.values().firstOrNull { it.clazz == getCurrentFragment()?.javaClass }
        if (step == NutritionOnboardStep.values().last()) {
            txtContinue.visibility = View.GONE
            btnStartNutritionPlan.visibility = View.VISIBLE
        } else {
            txtContinue.visibility = View.VISIBLE
            btnStartNutritionPlan.visibility = View.GONE
        }
    }

    /**
     * Both controls take the same flag, so whichever one is visible follows it.
     */
    fun udpateContinueButton(enabled: Boolean) {
        txtContinue.isEnabled = enabled
        btnStartNutritionPlan.isEnabled = enabled
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item!! throws if the framework passes null; the up arrow acts like back, popping a step.
        return when (item!!.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackStackChanged() {
        super.onBackStackChanged()
        // Keeps the two controls in sync after back navigation removes a step.
        handleFinishButton()
    }

    @OnClick(R.id.btn_start_nutrition_plan)
    fun onStartNutritionPlan() {
        val viewModel: NutritionProgramsViewModel = obtainViewModel(NutritionProgramsViewModel::class.java)
        val nutritionPlanViewModel: NutritionPlanViewModel = obtainViewModel(NutritionPlanViewModel::class.java)
        // The observer is added only when none is registered. Repeated taps therefore don't stack
        // observers and show duplicate toasts.
        if (!nutritionPlanViewModel.loadingStatus.hasObservers()) {
        nutritionPlanViewModel.loadingStatus.observe(this, Observer { loadingStatus ->
            loadingStatus?.let {
                // LOADING disables the button to block a second submission. ERROR re-enables it
                // and toasts the stored error message. IDLE and other states are ignored.
                when (it) {
                    LoadingStatus.LOADED -> onNutritionPlanCreated()
                    LoadingStatus.ERROR -> {
                        btnStartNutritionPlan.isEnabled = true
                        Toast.makeText(this, nutritionPlanViewModel.error?.message, Toast.LENGTH_LONG).show()
                    }
                    LoadingStatus.LOADING -> btnStartNutritionPlan.isEnabled = false
                    else -> {}
                }
            }
        })
        }
        // When no food type is chosen, tracking records ALL's name, but createNutritionPlan still
        // gets null, which produces no filter rather than an empty one.
        val foodTypeName = viewModel.selectedFoodType?.name ?: FoodType.ALL.name
        ServiceLocator.tracking.trackNutritionPlanPreferenceSelected(foodTypeName)
        // With no selected program, no request is made and the button state stays as it was.
        viewModel.selectedNutritionProgram?.let {
            nutritionPlanViewModel.createNutritionPlan(it, viewModel.selectedFoodType)
        }
    }

    @OnClick(R.id.txt_continue)
    fun onContinueClick() {
        val viewModel: NutritionProgramsViewModel = obtainViewModel(NutritionProgramsViewModel::class.java)
        // The goal is tracked only if a program is selected; the move to preferences happens
        // either way.
        viewModel.selectedNutritionProgram?.let {
            ServiceLocator.tracking.trackNutritionPlanGoalSelected(it.type.toString())
        }
        moveToStep(NutritionOnboardStep.PREFERENCES)
    }

    private fun onNutritionPlanCreated() {
        val nutritionIntent = NutritionActivity.newIntent()
        val entryPointsIntent = NutritionPlanEntryPointsActivity.newIntent()
        // NutritionActivity sits below and the entry points screen on top, so backing out of the
        // entry points lands in NutritionActivity; finishAffinity then closes this activity and
        // those below it with the same affinity.
        startActivities(arrayOf(nutritionIntent, entryPointsIntent))
        finishAffinity()
    }

    companion object {
        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newIntent(): Intent {
            return BaseActivity.newIntent(NutritionOnboardingActivity::class.java)
        }
    }

    fun getCheckBoxesColorList(): ColorStateList {
        // ColorStateList takes the first matching state set: checked gives the primary color, and
        // anything else gives the personalization step text color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(this, R.color.primary),
            ContextCompat.getColor(this, R.color.personalization_step_text_color)
        )
        return ColorStateList(states, colors)
    }
}
