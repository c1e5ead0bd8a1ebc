/*
 * Shows one guided action per LanguageEnum entry, with the entry's ordinal as its id, and maps a
 * click back to the entry for the view model. onResume preselects the current language and starts,
 * once, the state collection that drives the rest. Loading shows network progress; LanguageChanged
 * restores the content, applies the locale through the controller and pops the back stack; Error
 * restores the content with a toast. The background colour comes from the arguments set by
 * newInstance.
 */
package com.beltelio.presentation.features.settings

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.beltelio.presentation.common.extensions.createGuidance
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.features.base.BaseBrandedWizardFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.guidancestylist.TextOnlyGuidanceStylist
import com.beltelio.shared.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The TV's choice of the app language, a step of the settings wizard in the settings' colour. A
 * chosen language is applied to the activity and the step closes.
 */
class ChangeLanguageWizardFragment : BaseBrandedWizardFragment<SettingsWizardActivity>() {

    private val viewModel: ChangeLanguageViewModel by viewModel<ChangeLanguageViewModel, TvViewModelMetaFactory> {
        provideChangeLanguageViewModel()
    }

    /**
     * Kept so that later onResume calls do not start a second collector; lifecycleScope ends it on
     * destroy.
     */
    private var stateJob: Job? = null

    /**
     * getInt gives 0 for a missing key, so 0, whether absent or passed to newInstance, falls back
     * to the base colour.
     */
    override val backgroundColor: Int
        get() = arguments?.getInt(ARG_BACKGROUND_COLOR)?.takeIf { it != 0 } ?: super.backgroundColor

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Ids run from 0 to entries.size - 1 in declaration order, which onGuidedActionClicked and
        // onResume rely on.
        LanguageEnum.entries.forEach { language ->
            actions += GuidedAction.Builder(requireContext())
                .id(language.ordinal.toLong())
                .title(language.stringRes)
                .editable(false)
                .build()
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        createGuidance(getString(R.string.language))

    override fun onCreateGuidanceStylist(): GuidanceStylist = TextOnlyGuidanceStylist()

    override fun onGuidedActionClicked(action: GuidedAction) {
        viewModel.changeLanguage(LanguageEnum.entries[action.id.toInt()])
    }

    override fun onResume() {
        super.onResume()
        // Valid as a position because the actions were added in entries order.
        selectedActionPosition = LanguageEnum.getCurrent().ordinal
        // Collected while created: the progress step replaces this one while the change runs, and the
        // result must still reach it to close both.
        if (stateJob?.isActive != true) stateJob = lifecycleScope.launch {
            viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect { state ->
                when (state) {
                    ChangeLanguageState.Idle -> Unit
                    ChangeLanguageState.Loading -> displayNetworkProgress()
                    is ChangeLanguageState.LanguageChanged -> {
                        displayContent()
                        // With no controller the locale is not updated, but the step still closes.
                        controller?.updateLocale(state.language.locale)
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    is ChangeLanguageState.Error -> {
                        displayContent()
                        // The step stays open so another language can be chosen.
                        Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_BACKGROUND_COLOR = "ARG_BACKGROUND_COLOR"

        fun newInstance(backgroundColor: Int) = ChangeLanguageWizardFragment().apply {
            arguments = bundleOf(ARG_BACKGROUND_COLOR to backgroundColor)
        }
    }
}
