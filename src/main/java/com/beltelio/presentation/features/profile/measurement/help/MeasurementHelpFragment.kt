/*
 * Shows how to take a body measurement for the card type given in the navigation arguments. Once
 * the view exists it installs the toolbar, adds a gender-specific body illustration and sets the
 * matching instruction text, and the toolbar's home button navigates back up. Only thighs, hips
 * and waist have content, so opening it with another card type fails.
 */
package com.beltelio.presentation.features.profile.measurement.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType
import com.newrelic.agent.android.instrumentation.Instrumented

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileHelpMeasureBinding

@Instrumented
class MeasurementHelpFragment :
    Fragment(R.layout.fragment_profile_help_measure) {

    /**
     * Read lazily from the fragment arguments on first use.
     */
    private val navArgs by navArgs<MeasurementHelpFragmentArgs>()

    private val binding: FragmentProfileHelpMeasureBinding by FragmentViewBindingDelegate(
        FragmentProfileHelpMeasureBinding::class.java,
        this
    )

    /**
     * Card types without a help screen map to an empty name.
     */
    fun getTrackingName(): String = when (navArgs.cardType) {
        VitalMeasurementCardType.THIGHS -> "profile_thighs_how_to"
        VitalMeasurementCardType.HIPS -> "profile_hips_how_to"
        VitalMeasurementCardType.WAIST -> "profile_waist_how_to"
        VitalMeasurementCardType.HEIGHT, VitalMeasurementCardType.BMI, VitalMeasurementCardType.WEIGHT -> ""
    }

    private fun setupToolbar(binding: FragmentProfileHelpMeasureBinding, controller: AppCompatActivity) {
        // Needed so the toolbar's home button reaches onOptionsItemSelected below.
        setHasOptionsMenu(true)
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller.supportActionBar?.title = ""
        controller.setHomeAsCloseBlack()
    }

    private fun getContextStringResId(vitalMeasurementCardType: VitalMeasurementCardType) =
        when (vitalMeasurementCardType) {
            VitalMeasurementCardType.THIGHS -> com.beltelio.shared.R.string.profile_help_thigh_content
            VitalMeasurementCardType.HIPS -> com.beltelio.shared.R.string.profile_help_hip_content
            VitalMeasurementCardType.WAIST -> com.beltelio.shared.R.string.profile_help_waist_content
            // Throws IllegalStateException, which aborts onViewCreated for these card types.
            VitalMeasurementCardType.HEIGHT, VitalMeasurementCardType.BMI, VitalMeasurementCardType.WEIGHT ->
                error("There is no help screen for $this")
        }

    private fun setupUi(binding: FragmentProfileHelpMeasureBinding) {
        binding.layoutBodyMeasureContainer.addView(
            BodyMeasureView(binding.root.context, navArgs.gender, navArgs.cardType)
        )
        binding.txtContent.setText(getContextStringResId(navArgs.cardType))
    }

    /**
     * The toolbar's home button pops this screen; any other item is left to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        findNavController().navigateUp()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Casts the host activity to AppCompatActivity, so hosting this fragment in any other
        // activity throws ClassCastException.
        setupToolbar(binding, activity as AppCompatActivity)
        setupUi(binding)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
