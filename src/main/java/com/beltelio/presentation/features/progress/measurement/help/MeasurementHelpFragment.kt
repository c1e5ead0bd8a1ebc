/*
 * Shows how to take one body measurement. The navigation arguments give the card type and gender,
 * and the view step adds a matching BodyMeasureView plus the instruction text. The toolbar gets a
 * close-style home button whose menu action pops this screen off the back stack. Only WAIST, HIPS
 * and THIGHS have help content; opening the screen for HEIGHT or WEIGHT makes the text lookup
 * throw.
 */
package com.beltelio.presentation.features.progress.measurement.help

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentProfileHelpMeasureBinding

internal class MeasurementHelpFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_profile_help_measure) {

    private val binding by viewBinding(FragmentProfileHelpMeasureBinding::bind)
    private val navArgs: MeasurementHelpFragmentArgs by navArgs()

    /**
     * Maps the card type to its instruction string; it is called from setupUi, so an unsupported
     * type fails while the view is being built.
     */
    @StringRes
    private fun getContextStringResId(vitalMeasurementCardType: VitalMeasurementCardType): Int =
        when (vitalMeasurementCardType) {
            VitalMeasurementCardType.WAIST -> R.string.profile_help_waist_content
            VitalMeasurementCardType.HIPS -> R.string.profile_help_hip_content
            VitalMeasurementCardType.THIGHS -> R.string.profile_help_thigh_content
            VitalMeasurementCardType.HEIGHT,
            VitalMeasurementCardType.WEIGHT -> error("There is no help screen for $this")
        }

    /**
     * Installs the layout's toolbar as the host's action bar, shows the home button and clears the
     * title before the close styling is applied.
     */
    private fun setupToolbar(binding: FragmentProfileHelpMeasureBinding, host: AppCompatActivity) {
        host.setSupportActionBar(binding.toolbar)
        host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        host.supportActionBar?.title = ""
        host.setHomeAsCloseBlack()
    }

    private fun setupUi(binding: FragmentProfileHelpMeasureBinding) {
        val bodyMeasureView = BodyMeasureView(binding.root.context, navArgs.gender, navArgs.cardType)
        binding.layoutBodyMeasureContainer.addView(bodyMeasureView)
        binding.txtContent.setText(getContextStringResId(navArgs.cardType))
    }

    /**
     * Returns the tracking name for the screen, one per supported card type; HEIGHT and WEIGHT map
     * to an empty name.
     */
    fun getTrackingName(): String = when (navArgs.cardType) {
        VitalMeasurementCardType.WAIST -> "profile_waist_how_to"
        VitalMeasurementCardType.HIPS -> "profile_hips_how_to"
        VitalMeasurementCardType.THIGHS -> "profile_thighs_how_to"
        VitalMeasurementCardType.WEIGHT,
        VitalMeasurementCardType.HEIGHT -> ""
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the fragment to be hosted by an AppCompatActivity.
        setupToolbar(binding, activity as AppCompatActivity)
        setupUi(binding)
        // The provider is tied to the view lifecycle and is active only while RESUMED, so the pop
        // handler is removed with the view and is not stacked again after the view is recreated.
        val menuProvider = HomeMenuProvider { findNavController().popBackStack() }
        requireActivity().addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }
}
