/*
 * Shows a TV guided-step dialog that asks the user to switch vital-data consent off. Its two
 * actions are built from actionClicks, and each action's list index serves as its id. The first
 * action tracks the choice and asks the view model to turn consent off, and the second goes back.
 * Once the view model reports any non-null outcome, the screen goes back.
 */
package com.beltelio.presentation.features.dataconsent

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.extensions.createGuidance
import com.beltelio.presentation.features.base.BaseBrandedWizardFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.basewizard.BaseWizardActivity
import com.beltelio.presentation.features.guidancestylist.TextOnlyGuidanceStylist
import com.beltelio.presentation.features.guidedactionsstylist.BrandedGuidedActionsStylist
import com.beltelio.shared.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.beltelio.presentation.di.TvViewModelMetaFactory

class RemoveConsentTvFragment :
    BaseBrandedWizardFragment<BaseWizardActivity<Void>>(), CustomBackAction {

    private val viewModel: DataConsentViewModel by viewModel<DataConsentViewModel, TvViewModelMetaFactory> { provideDataConsentViewModel() }
    private val tracking = App.instance.injection.tracking(this)

    /**
     * Order matters here: position 0 is the turn-off action and position 1 is the cancel action,
     * because ids are assigned from these indexes and matched the same way on click.
     */
    private val actionClicks = listOf(
        ActionClick(R.string.settings_consent_vital_data_popup_off_positive) { patchConsent() },
        ActionClick(R.string.settings_consent_vital_data_popup_off_negative) {
            controller?.onBackPressed()
        },
    )

    companion object {
        fun newInstance(): RemoveConsentTvFragment = RemoveConsentTvFragment()
    }

    data class ActionClick(
        @StringRes val titleResId: Int,
        val callback: () -> Unit,
    )

    private fun patchConsent() {
        tracking.accountGivePermissionVital(false)
        /**
         * weightVital is left null, and the result arrives later through vitalConsentUpdated
         * rather than from this call.
         */
        viewModel.patchVitalConsent(false)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Ids are the list indexes, so the negative action gets id 1.
        actionClicks.forEachIndexed { index, click ->
            GuidedAction.Builder(activity)
                .id(index.toLong())
                .title(getString(click.titleResId))
                .build().also { actions.add(it) }
        }
    }

    override fun onCreateActionsStylist() = BrandedGuidedActionsStylist { backgroundColor }

    override fun onCreateGuidance(savedInstanceState: Bundle?) = createGuidance(
        title = getString(R.string.settings_consent_vital_data_popup_off_title),
        description = getString(R.string.settings_consent_vital_data_popup_off_message),
    )

    override fun onCreateGuidanceStylist() = TextOnlyGuidanceStylist()

    /**
     * Runs the callback whose index equals the clicked action's id, and an id outside the list
     * does nothing.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        actionClicks.forEachIndexed { index, click ->
            if (action.id == index.toLong()) click.callback()
        }
    }

    // region events
    override fun onCustomBackAction(): Boolean {
        return false
    }
    // endregion

    // region subscriptions
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection lasts while the view lifecycle is at least CREATED and stops when the
            // view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.vitalConsentUpdated.collectLatest {
                    // Null is only the initial value. Both a success and the reverted value after
                    // a failure are non-null, so either one closes this screen.
                    if (it != null) {
                        controller?.onBackPressed()
                    }
                }
            }
        }
    }
    // endregion
}
