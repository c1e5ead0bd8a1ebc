/*
 * Lets the user enter one vital measurement for the card type given in the navigation arguments,
 * then saves it through the view model. onCreate must run first, because it fixes the card type
 * and default unit that the toolbar, help text and decimal input all read. The close and check
 * menu actions are tied to the view lifecycle, and the check action reads the decimal input and
 * asks the view model to save. The view model's save status then switches between the content and
 * loading views, and on success leaves the screen, optionally opening the chart.
 */
package com.beltelio.presentation.features.progress.measurement.edit

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.createDefaultUnit
import com.beltelio.presentation.common.extensions.getCardColor
import com.beltelio.presentation.common.extensions.getTitle
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.menuprovider.CheckMenuProvider
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.units.BaseEditableUnit
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.features.progress.progressTracking
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileEditMeasureBinding

class AddVitalMeasurementFragment : Fragment(R.layout.fragment_profile_edit_measure) {
    private val editMeasureViewModel by viewModels<AddVitalMeasurementViewModel> { App.instance.injection.viewModelFactory }
    private val navArgs by navArgs<AddVitalMeasurementFragmentArgs>()
    private val binding by viewBinding(FragmentProfileEditMeasureBinding::bind)
    private val tracking by progressTracking(this)

    /**
     * Both lateinit fields are assigned in onCreate, so reading either one earlier, including
     * through getTrackingName, throws.
     */
    private lateinit var vitalMeasurementCardType: VitalMeasurementCardType
    private lateinit var unit: BaseEditableUnit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vitalMeasurementCardType = navArgs.cardType
        unit = vitalMeasurementCardType.createDefaultUnit()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addObservers()
        setupToolbar(binding, activity as AppCompatActivity)
        refreshUi(binding)
        val homeMenuProvider = HomeMenuProvider { findNavController().navigateUp() }
        val checkMenuProvider = CheckMenuProvider { saveData() }
        // Registering with viewLifecycleOwner and RESUMED shows the items only while resumed and
        // removes them when the view is destroyed, so a recreated view does not stack duplicate
        // providers.
        requireActivity().addMenuProvider(homeMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        requireActivity().addMenuProvider(checkMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun addObservers() {
        // Observing with viewLifecycleOwner stops updates after the view is destroyed, so the
        // binding and navigation calls below only run while the view exists.
        editMeasureViewModel.saveStatusLiveData.observe(viewLifecycleOwner) { saveStatus ->
            when (saveStatus) {
                is LoadStatus.Idle -> showContentView()
                is LoadStatus.Loading, is LoadStatus.Result -> showLoadingView()
                is LoadStatus.Unauthorised -> onUnauthorized()
                is LoadStatus.Error, is LoadStatus.NotFound -> {
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_LONG)
                        .show()
                    // After a failure the content view comes back, so the entered value stays
                    // editable and the check action can be tapped again.
                    showContentView()
                }
            }

            // Result already left the loading view visible above, which keeps input hidden while
            // leaving. navigateUp pops this screen first, so the chart opens from the previous
            // destination and Back from the chart skips this form.
            if (saveStatus is LoadStatus.Result) {
                findNavController().navigateUp()
                if (navArgs.isRedirectToChart)
                    findNavController().navigate(
                        AddVitalMeasurementFragmentDirections.toVitalMeasurementChart(vitalMeasurementCardType)
                    )
            }
        }
    }

    private fun onUnauthorized() {
        (activity as? BaseActivity)?.askForReLogin()
    }

    private fun refreshUi(binding: FragmentProfileEditMeasureBinding) {
        if (vitalMeasurementCardType == VitalMeasurementCardType.WEIGHT) {
            binding.txtHelp.setText(com.beltelio.shared.R.string.profile_help_weigh)
        } else {
            binding.txtHelp.setText(com.beltelio.shared.R.string.profile_help_measure)
        }

        // The input starts from the card type's default unit and is tinted with that card's
        // colour.
        binding.editDecimalView.setup(unit, vitalMeasurementCardType.getCardColor(requireContext()))

        binding.txtHelp.setOnClickListener {
            if (vitalMeasurementCardType == VitalMeasurementCardType.WEIGHT) {
                findNavController().navigate(
                    AddVitalMeasurementFragmentDirections.toWeightHelp()
                )
            } else {
                // Measurement help also needs the gender held by the view model, while weight help
                // takes no arguments.
                findNavController().navigate(
                    AddVitalMeasurementFragmentDirections.toMeasurementHelp(
                        vitalMeasurementCardType,
                        editMeasureViewModel.gender
                    )
                )
            }
        }
    }

    private fun saveData() {
        val integerValue = binding.editDecimalView.integerValue
        val fractionValue = binding.editDecimalView.fractionValue
        // Tracking fires before the save is requested, so it is recorded even when the save later
        // fails. The name is the lowercased enum name, for example WAIST becomes "waist".
        tracking.trackMetricsAdded(vitalMeasurementCardType.name.lowercase())

        // The integer and fraction parts are passed separately, together with the active unit
        // system, and the save outcome arrives only through saveStatusLiveData.
        editMeasureViewModel.saveVitalValue(
            vitalMeasurementCardType,
            integerValue,
            fractionValue,
            currentUnitSystem
        )
    }

    private fun setupToolbar(binding: FragmentProfileEditMeasureBinding, activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.toolbar)
        // Opening with a chart redirect uses the "set" title format, and otherwise the "edit"
        // format; both are filled with the card's title.
        val formatTextResId = if (navArgs.isRedirectToChart) com.beltelio.shared.R.string.set_format else com.beltelio.shared.R.string.edit_format
        val titleMeasure = activity.string(formatTextResId, vitalMeasurementCardType.getTitle(requireContext()))
        activity.supportActionBar?.title = titleMeasure
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.setHomeAsCloseBlack()
    }

    private fun showContentView() = showView(binding.layoutContent)

    private fun showLoadingView() = showView(binding.viewLoading.root)

    /**
     * Only the matching child becomes VISIBLE. The others are INVISIBLE, not GONE, so they keep
     * their layout space and the container does not resize when switching.
     */
    private fun showView(view: View) = binding.layoutViewState.children.forEach {
        it.visibility = if (it == view)
            View.VISIBLE
        else
            View.INVISIBLE
    }

    /**
     * Weight gets its own name, while the four body measurements share one. The when has no else
     * branch, so adding an enum value needs a new branch here.
     */
    fun getTrackingName(): String =
        when (vitalMeasurementCardType) {
            VitalMeasurementCardType.WEIGHT -> "profile_weight_edit"
            VitalMeasurementCardType.WAIST,
            VitalMeasurementCardType.HEIGHT,
            VitalMeasurementCardType.HIPS,
            VitalMeasurementCardType.THIGHS -> "profile_measurement_edit"
        }
}
