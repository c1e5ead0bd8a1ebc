/*
 * Shows a program's detail screen on TV and decides where the user goes next when they start that
 * program. The program arrives as a serialized intent extra, and the screen content is hosted in a
 * fragment. Calling fetchActivePlansAndOpenWizard asks the view model for the user's active plans.
 * The observer set up in onCreate receives the result and passes it to
 * checkActivePlansLimitAndOpenWizard, which picks the next activity.
 */
package com.beltelio.presentation.features.program

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Program
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.transformers.toModel
import com.beltelio.data.common.extensions.containsMaxAllowed
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.base.LoaderTvActivity
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.opentraining.OpenTrainingActivity
import com.beltelio.presentation.features.opentraining.StartProgramWizardActivity
import com.beltelio.presentation.features.popup.PopUpTvActivity
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.program.ProgramV1Dto
import kotlinx.coroutines.launch

class ProgramTvDetailActivity : LoaderTvActivity() {

    /**
     * Read lazily from the "program" extra that newIntent writes, so both places must use the same
     * key.
     */
    private val program: ProgramV1Dto by lazy {
        intent.getSerializableExtra("program") as ProgramV1Dto
    }

    val background: ImageView
        get() = findViewById(R.id.imgBackground)

    private val programDetailViewModel: ProgramDetailViewModel by viewModel<ProgramDetailViewModel, TvViewModelMetaFactory> { provideProgramDetailViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_activity_resource_detail)
        setupObserver()
        showFragmentInContainer(
            ProgramTvDetailFragment.newInstance(),
            addToBackStack = false
        )
    }

    private fun setupObserver() {
        lifecycleScope.launch {
            // Idle and Loading do nothing, an unauthorised status asks the user to log in again,
            // and Error or NotFound close this screen.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                programDetailViewModel.activePlansLiveData.observe(this@ProgramTvDetailActivity) {
                    when (it) {
                        LoadStatus.Idle, LoadStatus.Loading -> Unit
                        LoadStatus.Unauthorised -> askForReLogin()
                        is LoadStatus.Result -> checkActivePlansLimitAndOpenWizard(it.data, program)
                        is LoadStatus.Error -> finish()
                        LoadStatus.NotFound -> finish()
                    }
                }
            }
        }
    }

    private fun checkActivePlansLimitAndOpenWizard(
        activePlans: List<Plan>,
        program: ProgramV1Dto
    ) {
        // The branches are checked in order, so a program that is already active always goes home,
        // even when the plan limit is reached. For example, with one active plan for program 5,
        // starting program 5 goes home, while starting program 7 reaches the one-plan popup unless
        // the max-allowed check matches first.
        when {
            activePlans.map { it.program.id.value }.contains(program.id.toLong()) -> {
                startActivity(HomeFactoryActivity.newIntent())
            }
            activePlans.containsMaxAllowed() -> {
                val intent = PopUpTvActivity.newPopupIntent(PlanLimitReachedTvFragment::class.java)
                startActivity(intent)
            }
            // With exactly one other active plan, the popup receives the new program in its bundle
            // along with that existing plan.
            activePlans.size == 1 -> {
                val intent = PopUpTvActivity.newPopupIntent(
                    StartMultipleProgramsTvFragment::class.java,
                    bundleOf("program" to program),
                    activePlans.first()
                )
                startActivity(intent)
            }
            else -> {
                // Open training is converted to a model and opened directly, while every other
                // program goes through the start wizard.
                if (program.id.toLong() != Program.Id.OpenTraining.value) {
                    startActivity(
                        StartProgramWizardActivity.newIntent(
                            program,
                            UserProgramSelectionEnum.MULTIPLE
                        )
                    )
                } else {
                    startActivity(OpenTrainingActivity.newIntent(this, program.toModel(), UserProgramSelectionEnum.MULTIPLE))
                }
            }
        }
    }

    /**
     * Only starts the load; navigation happens later in the observer registered by setupObserver,
     * which onCreate must have run first.
     */
    fun fetchActivePlansAndOpenWizard() {
        programDetailViewModel.getActivePlans()
    }

    companion object {
        /**
         * Puts the program under the "program" key that the lazy property reads back.
         */
        fun newIntent(program: ProgramV1Dto): Intent {
            val intent = newIntent(ProgramTvDetailActivity::class.java)
            intent.putExtra("program", program)
            return intent
        }

    }
}
