/*
 * Shows the survey that follows a completed program as a Compose screen inside a fragment. The
 * program id from the navigation arguments feeds both the tracking object and the ViewModel. The
 * first two action callbacks both pop this fragment off the back stack, and the other three do
 * nothing.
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
import com.beltelio.presentation.features.workout.feedback.ProgramCompletedSurveyTrackingImpl
import com.beltelio.presentation.features.workout.feedback.SurveyScreen
import com.beltelio.presentation.features.workout.feedback.SurveyViewModel
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

class ProgramCompletedSurveyFragment : Fragment() {

    private val navArgs by navArgs<ProgramCompletedSurveyFragmentArgs>()

    /**
     * Lazy so the navigation arguments are read only after the fragment has them, on first use
     * during composition; it is built once per fragment instance.
     */
    private val tracking by lazy {
        ProgramCompletedSurveyTrackingImpl(
            App.instance.injection.tracking(this),
            SurveyId(navArgs.programId),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val context = inflater.context
        return ComposeView(context).apply {
            setContent {
                BeltelioTheme {
                    // viewModel() returns the instance already stored for this owner when there is
                    // one, so the factory and the provider call run only on first creation.
                    val viewModel: SurveyViewModel = viewModel(
                        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                            provideProgramCompletedSurveyViewModel(navArgs.programId)
                        }
                    )
                    SurveyScreen(
                        viewModel,
                        tracking,
                        getString(R.string.done),
                        { this@ProgramCompletedSurveyFragment.findNavController().popBackStack() },
                        { this@ProgramCompletedSurveyFragment.findNavController().popBackStack() },
                        { },
                        { },
                        { },
                        Modifier.fillMaxSize().systemBarsPadding(),
                    )
                }
            }
        }
    }
}
