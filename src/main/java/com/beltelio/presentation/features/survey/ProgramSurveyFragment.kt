/*
 * Shows the program survey as a Compose screen inside this fragment. The plan from the navigation
 * arguments supplies the program id, which serves as the survey id for tracking and, together with
 * the plan id, creates the SurveyViewModel. Closing or finishing pops the back stack, and the
 * play, open and explore callbacks do nothing here.
 */
package com.beltelio.presentation.features.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.common.models.SurveyId
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.workout.feedback.ProgramSurveyTrackingImpl
import com.beltelio.presentation.features.workout.feedback.SurveyScreen
import com.beltelio.presentation.features.workout.feedback.SurveyViewModel
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

class ProgramSurveyFragment : Fragment() {
    /**
     * Parsed from the fragment's arguments on first access, so it must not be read before
     * arguments are attached; here it is read only from tracking and during composition.
     */
    private val navArgs by navArgs<ProgramSurveyFragmentArgs>()
    /**
     * Built lazily on first use during composition, so every recomposition shares one instance.
     */
    private val tracking by lazy {
        ProgramSurveyTrackingImpl(
            tracking = App.instance.injection.tracking(this),
            surveyId = SurveyId(navArgs.plan.program.id.value)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                BeltelioTheme {
                    // On recomposition viewModel() returns the instance already held by the
                    // owner's store; the factory, given program id and plan id, runs only when
                    // none exists yet.
                    val viewModel: SurveyViewModel = viewModel(
                        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                            provideProgramSurveyViewModel(navArgs.plan.program.id.value, navArgs.plan.id)
                        }
                    )

                    SurveyScreen(
                        surveyViewModel = viewModel,
                        tracking = tracking,
                        buttonText = getString(R.string.cancel_plan),
                        onClose = { findNavController().popBackStack() },
                        onDone = { findNavController().popBackStack() },
                        onPlayWorkout = {},
                        onOpenWorkout = {},
                        onExploreAllClick = {},
                        modifier = Modifier
                            .fillMaxSize()
                            .systemBarsPadding()
                    )
                }
            }
        }
    }
}
