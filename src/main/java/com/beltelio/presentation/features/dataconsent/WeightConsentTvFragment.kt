/*
 * Shows a TV guided-step screen that asks for consent to store the user's weight and lets them
 * enter it in the current unit system. Saving sends the consent and the weight measurement to
 * DataConsentViewModel. The screen finishes its activity with RESULT_OK once the view model's
 * vitalConsentUpdated flow emits a non-null status, or at once when the user skips. The launch
 * origin, read from the arguments, decides whether a change-units action is shown. During
 * onboarding, the fragment listens to back-stack changes: when the user returns from the units
 * wizard with a different unit system, it replaces itself with a fresh instance built in the new
 * units.
 */
package com.beltelio.presentation.features.dataconsent

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.UnitGuidedAction
import com.beltelio.presentation.common.addButton
import com.beltelio.presentation.common.extensions.createGuidance
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.common.units.settingStringRes
import com.beltelio.presentation.features.base.BaseBrandedWizardFragment
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.basewizard.BrandedWizardLoaderActivity
import com.beltelio.presentation.features.guidancestylist.TextOnlyGuidanceStylist
import com.beltelio.presentation.features.guidedactionsstylist.BrandedGuidedActionsStylist
import com.beltelio.presentation.features.settings.ChangeUnitsWizardFragment
import com.beltelio.shared.R
import beltelio.rest.dto.common.UnitSystem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.beltelio.presentation.di.TvViewModelMetaFactory

class WeightConsentTvFragment : BaseBrandedWizardFragment<BrandedWizardLoaderActivity>(), FragmentManager.OnBackStackChangedListener {

    companion object {
        private const val ARG_SCREEN_TYPE_ORIGIN = "ARG_SCREEN_TYPE_ORIGIN"
        private const val ARG_OVERRIDE_BACKGROUND_COLOR = "ARG_OVERRIDE_BACKGROUND_COLOR"
        private const val WEIGHT_ACTION = 1101L
        private const val SAVE_ACTION = 1102L
        private const val CANCEL_ACTION = 1103L
        private const val CHANGE_UNITS_ID = 1210L

        /**
         * Stores the origin by enum name so the screenTypeOrigin getter can read it back; an
         * override colour of 0 means no override.
         */
        private fun getBundle(screenTypeOrigin: ScreenTypeOrigin, overrideBackgroundColor: Int = 0) =
            bundleOf(
                ARG_SCREEN_TYPE_ORIGIN to screenTypeOrigin.name,
                ARG_OVERRIDE_BACKGROUND_COLOR to overrideBackgroundColor
            )

        fun newActivityIntentFromSettings(overrideBackgroundColor: Int = 0) =
            BrandedWizardLoaderActivity.newIntent(
                WeightConsentTvFragment::class.java,
                getBundle(ScreenTypeOrigin.SETTINGS, overrideBackgroundColor)
            )

        /**
         * The onboarding instance passes 0, so it always keeps the base class background colour.
         */
        fun newFragmentInstanceFromOnBoarding() =
            WeightConsentTvFragment().apply {
                arguments = getBundle(ScreenTypeOrigin.ON_BOARDING, 0)
            }
    }

    private val overrideBackgroundColor: Int
        get() = arguments?.getInt(ARG_OVERRIDE_BACKGROUND_COLOR) ?: 0

    /**
     * A missing or unknown name resolves to NONE, which shows no change-units action and never
     * triggers a rebuild.
     */
    private val screenTypeOrigin: ScreenTypeOrigin
        get() = ScreenTypeOrigin.fromNameOrElseNone(arguments?.getString(ARG_SCREEN_TYPE_ORIGIN) ?: "")

    /**
     * Uses 0 as the "not set" marker, so an override colour whose value is 0 cannot be used.
     */
    override val backgroundColor: Int
        get() = if (overrideBackgroundColor != 0) overrideBackgroundColor else super.backgroundColor

    private val viewModel: DataConsentViewModel by viewModel<DataConsentViewModel, TvViewModelMetaFactory> { provideDataConsentViewModel() }

    private val descriptionResId = R.string.onboarding_data_consent_text_tv
    private val positiveResId = R.string.onboarding_start_with_approval
    private val negativeResId = R.string.onboarding_start_without_approval

    private val tracking = App.instance.injection.tracking(this)
    /**
     * Holds the unit system in effect when the actions were last built; onBackStackChanged
     * compares it with the current one.
     */
    private var previousUnitSystem: UnitSystem? = null

    override fun onBackStackChanged() {
        // The stack is empty again only after the units wizard added on top has been popped, so
        // this detects the return to this screen.
        val isAtFirstLevel =
            screenTypeOrigin == ScreenTypeOrigin.ON_BOARDING &&
                    controller?.supportFragmentManager?.backStackEntryCount == 0

        // Rebuild the screen when the unit system was changed in the units wizard
        if (isAtFirstLevel && findActionById(CHANGE_UNITS_ID) != null &&
            previousUnitSystem?.name != currentUnitSystem.name) {
            // Swaps in a new instance so onCreateActions runs again with the new unit system. For
            // example, if the actions were built in one system and the wizard switched to another,
            // the names differ and the screen is rebuilt.
            controller?.replaceFragment(newFragmentInstanceFromOnBoarding())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so the listener never outlives the fragment.
        controller?.supportFragmentManager?.addOnBackStackChangedListener(this)
    }

    override fun onDestroy() {
        controller?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Reads the unit system once, so the stored snapshot and the weight unit's default agree.
        val currentUnitSystem = currentUnitSystem
        previousUnitSystem = currentUnitSystem

        if (screenTypeOrigin == ScreenTypeOrigin.ON_BOARDING) {
            GuidedAction.Builder(activity)
                .id(CHANGE_UNITS_ID)
                .title(R.string.system_of_units)
                .description(com.beltelio.presentation.common.units.currentUnitSystem.settingStringRes)
                .editable(false)
                .build()
                .also { actions += it }
        }

        // Sets the weight input's default unit from the unit system captured above.
        UnitGuidedAction.Builder(WeightUnit.createDefault(currentUnitSystem), requireContext())
            .id(WEIGHT_ACTION)
            .title(de.beltelio.app.beltelio.R.string.weight)
            .build()
            .also { actions += it }

        actions.addButton(activity, SAVE_ACTION, positiveResId)
        actions.addButton(activity, CANCEL_ACTION, negativeResId)
    }

    override fun onCreateActionsStylist() = BrandedGuidedActionsStylist { backgroundColor }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        createGuidance(
            getString(R.string.onboarding_data_consent_title),
            getString(descriptionResId)
        )

    override fun onCreateGuidanceStylist() = TextOnlyGuidanceStylist()

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            CHANGE_UNITS_ID -> {
                // Pushes the units wizard on top of this screen; when it is popped,
                // onBackStackChanged decides whether to rebuild.
                GuidedStepSupportFragment.add(
                    controller?.supportFragmentManager,
                    ChangeUnitsWizardFragment.newInstance()
                )
            }
            // Acts only if the weight action holds a WeightUnit; otherwise the click does nothing.
            // The screen is not finished here but when vitalConsentUpdated emits.
            SAVE_ACTION -> {
                ((findActionById(WEIGHT_ACTION) as? UnitGuidedAction)
                    ?.unit as? WeightUnit)
                    ?.also {
                        tracking.accountGivePermissionVital(true)
                        viewModel.patchVitalConsent(true, it.getWeightVitalMeasurement())
                    }
            }
            // Skipping also returns RESULT_OK, so the caller cannot tell skip from save by the
            // result code.
            CANCEL_ACTION -> {
                tracking.accountGivePermissionVitalSkip()
                controller?.setResult(Activity.RESULT_OK)
                controller?.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collects while the view is at least CREATED; collectLatest drops unfinished handling
            // of an older value, and null values are ignored.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.vitalConsentUpdated.collectLatest { status ->
                    status?.also {
                        controller?.setResult(Activity.RESULT_OK)
                        controller?.finish()
                    }
                }
            }
        }
    }

    enum class ScreenTypeOrigin {
        SETTINGS, ON_BOARDING, NONE;

        companion object {
            /**
             * Maps each constant's name to the constant, so lookup matches exactly the names
             * written by getBundle.
             */
            private val map = values().associateBy { it.name }

            fun fromNameOrElseNone(nameString: String) = map[nameString] ?: NONE
        }
    }
}
