/*
 * Hosts a leanback guided-step wizard for changing an existing plan: pausing or resuming it,
 * editing its workout days, ending it or reconfiguring it. The plan comes in as a serializable
 * intent extra. onCreate attaches observers to the three LiveData of PlanSettingsViewModel, builds
 * the ProgramWorkoutDays configurator and adds the root step. The public methods are called from
 * the wizard steps and either forward to the view model or start other screens, and a successful
 * request ends the activity with RESULT_REFRESH_PLAN.
 */
package com.beltelio.presentation.features.home

import android.content.Intent
import android.os.Bundle

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.Observer

import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.dialog.DialogRenderer
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.common.extensions.navigateToGoPremium
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.basewizard.BaseWizardActivity
import com.beltelio.presentation.features.opentraining.OpenTrainingActivity
import com.beltelio.presentation.features.popup.AlertDialogRenderer
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.program.PlanSettingsViewModel
import com.beltelio.presentation.features.program.ProgramWorkoutDays
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.shared.R

class TrainingWizardActivity : BaseWizardActivity<ProgramWorkoutDays>() {

    private val tracking: Tracking = App.instance.injection.tracking(this)

    private val viewModel: PlanSettingsViewModel by viewModel<PlanSettingsViewModel, TvViewModelMetaFactory> {
        providePlanSettingsViewModel()
    }

    /**
     * All three observers handle load states the same way: Idle shows content, Loading shows
     * progress, Unauthorised asks for re-login, NotFound closes without a result, Result closes
     * with the refresh result and Error shows the network error.
     */
    private fun createPausePlanLiveDataObserver() = Observer<LoadStatus<Any>> {
        when (it) {
            LoadStatus.Idle -> networkUI.displayContent()
            LoadStatus.Loading -> networkUI.displayNetworkProgress(R.string.network_loading_data)
            LoadStatus.Unauthorised -> askForReLogin()
            LoadStatus.NotFound -> finish()
            is LoadStatus.Result -> refreshPlanAndFinish()
            is LoadStatus.Error -> networkUI.displayNetworkError()
        }
    }

    private fun createResumePlanLiveDataObserver() = Observer<LoadStatus<Any>> {
        when (it) {
            LoadStatus.Idle -> networkUI.displayContent()
            LoadStatus.Loading -> networkUI.displayNetworkProgress(R.string.network_loading_data)
            LoadStatus.Unauthorised -> askForReLogin()
            LoadStatus.NotFound -> finish()
            is LoadStatus.Result -> refreshPlanAndFinish()
            is LoadStatus.Error -> networkUI.displayNetworkError()
        }
    }

    /**
     * The returned Plan is never read, so any Result only triggers refreshPlanAndFinish.
     */
    private fun createUpdatePlanLiveDataObserver() = Observer<LoadStatus<Plan>> {
        when (it) {
            LoadStatus.Idle -> networkUI.displayContent()
            LoadStatus.Loading -> networkUI.displayNetworkProgress(R.string.network_loading_data)
            LoadStatus.Unauthorised -> askForReLogin()
            LoadStatus.NotFound -> finish()
            is LoadStatus.Result -> refreshPlanAndFinish()
            is LoadStatus.Error -> networkUI.displayNetworkError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers are attached before the wizard fragment that calls this activity's actions
        // is added.
        setupViewModel()

        // plan is a computed getter, so this local copy avoids reading the extra again for each
        // use below.
        val plan = plan

        titleString = plan.program.title
        backgroundColor = plan.program.goal.color
        imageUrl = plan.program.image.backgroundTv.small

        val minTrainingDays = plan.program.minTrainingDays
        val maxTrainingDays = plan.program.maxTrainingDays
        // Only the count of optimalTrainingDays is passed to the configurator, not the days
        // themselves.
        val selectables = plan.program.optimalTrainingDays.size

        configurator = ProgramWorkoutDays.newInstance(
            minTrainingDays,
            maxTrainingDays,
            selectables
        )
        // Preselects the plan's current training days in the newly created configurator.
        configurator?.setTrainingDays(plan.trainingDays)

        GuidedStepSupportFragment.addAsRoot(
            this,
            TrainingMainWizardFragment.newInstance(),
            de.beltelio.app.beltelio.R.id.fragmentContainer
        )
    }

    private fun setupViewModel() = viewModel.run {
        pausePlanLiveData.observe(this@TrainingWizardActivity, createPausePlanLiveDataObserver())
        resumePlanLiveData.observe(this@TrainingWizardActivity, createResumePlanLiveDataObserver())
        updatePlanLiveData.observe(this@TrainingWizardActivity, createUpdatePlanLiveDataObserver())
    }

    /**
     * With a paused subscription the user goes to the premium screen. Otherwise the positive
     * button only closes the wizard and the negative button ends the plan.
     */
    fun cancelPlan() {
        if (App.instance.injection.accountManager.isSubscriptionPaused) {
            navigateToGoPremium()
        } else {
            DialogRenderer(this, AlertDialogRenderer.newInstance())
                .title(R.string.plan_settings_end_program_title)
                .message(R.string.plan_settings_end_program_subtitle)
                .positiveAction(R.string.plan_settings_end_program_cta_cancel) { finish() }
                .negativeAction(R.string.plan_settings_end_program_cta_end_plan) { finishPlan() }
                .show()
        }
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity, and then the completion popup is started for the current plan.
     */
    fun finishPlan() {
        tracking.trainingProgramSettingsEnd()
        finishAffinity()
        startActivity(PopUpTvActivity.newPopupIntent(ProgramCompletedTvFragment::class.java, Bundle(), plan))
    }

    /**
     * RUNNING pauses and PAUSED resumes. ENDED does nothing, so no request is sent and no observer
     * fires.
     */
    fun togglePlanStatus() = if (App.instance.injection.accountManager.isSubscriptionPaused) {
        navigateToGoPremium(true)
    } else {
        when (plan.status) {
            Plan.Status.RUNNING -> pausePlan()
            Plan.Status.PAUSED -> resumePlan()
            Plan.Status.ENDED -> {}
        }
    }

    private fun pausePlan() {
        tracking.trainingProgramSettingsPause()
        viewModel.pausePlan(plan.id)
    }

    private fun resumePlan() = viewModel.resumePlan(plan.id)

    /**
     * The result code is set before finish, so the caller is told to reload the plan.
     */
    private fun refreshPlanAndFinish() {
        setResult(HomeFragment.RESULT_REFRESH_PLAN)
        finish()
    }

    fun updateWorkoutDays() {
        // Only the training days are sent, and the other two fields are null. The days are also
        // null if configurator is null.
        val planConfiguration = PlanConfiguration(null, configurator?.getTrainingDays(), null)
        viewModel.updatePlan(plan.id, planConfiguration)
    }

    fun runConfigureWizard() {
        startActivity(OpenTrainingActivity.newIntent(this, plan))
        finish()
    }

    /**
     * Evaluated on every read. The cast throws if the activity was started without ARG_PLAN, which
     * newIntent always puts in.
     */
    val plan: Plan get() = intent.getSerializableExtra(ARG_PLAN) as Plan

    companion object {

        const val ARG_PLAN = "ARG_PLAN"

        fun newIntent(plan: Plan): Intent = newIntent(TrainingWizardActivity::class.java).apply {
            putExtra(ARG_PLAN, plan)
        }
    }
}
