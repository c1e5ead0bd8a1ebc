/*
 * Shows the profile's fitness-check card, driven by a view model flow that holds an optional
 * report. Callers pass a report through setFitnessCheck, which stores it in the view model once
 * the fragment is started. The collector launched in onViewCreated then redraws the card on each
 * emission, switching between the result layout and the no-result layout. Tapping the card records
 * a start event, then opens either the fitness check or its result screen, depending on whether
 * the latest report was null.
 */
package com.beltelio.presentation.features.profile.measurement

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.resources.getFitnessCheckLevelTitleStr
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.profile.ProfileFitnessCheckViewModel
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileFitnessCheckBinding
import kotlinx.coroutines.flow.collect
import kotlinx.datetime.TimeZone

class ProfileFitnessCheckFragment : Fragment(R.layout.fragment_profile_fitness_check) {

    val profileFitnessCheckViewModel by obtainViewModel<ProfileFitnessCheckViewModel>()
    val binding by viewBinding(FragmentProfileFitnessCheckBinding::bind)


    /**
     * Redraws the whole card on every emission: the tint, the background image load and the click
     * listener are all set again. Each new listener replaces the old one and captures this
     * emission's report.
     */
    private fun refreshUi(fitnessCheckReportData: FitnessCheckReport?){
        binding.layoutFitnessCheck.root.background.colorFilter = PorterDuffColorFilter(
            color(com.beltelio.shared.R.color.image_filter_20),
            PorterDuff.Mode.SRC_ATOP
        )
        Glide.with(requireContext())
            .load(R.drawable.background_fitnesscheck_card)
            .into(binding.layoutFitnessCheck.imgBackground)
        // Exactly one of the two layouts is visible, because the no-result layout takes the
        // inverse of the result layout's flag rather than checking the report again.
        binding.layoutFitnessCheck.layoutHasFitnessCheck.isVisible = fitnessCheckReportData != null
        binding.layoutFitnessCheck.layoutNoFitnessCheck.isVisible = !binding.layoutFitnessCheck.layoutHasFitnessCheck.isVisible

        fitnessCheckReportData?.let {
            // The level title is looked up from the qualitative score's string form.
            binding.layoutFitnessCheck.txtLevel.text = getFitnessCheckLevelTitleStr(it.target.qualitativeScore.toString())
            // target.date is shown as a date in the device time zone, so the day shown can differ
            // between zones.
            binding.layoutFitnessCheck.txtLastDate.text = it.target.date.toLocalDate(TimeZone.currentSystemDefault()).getFullDateFormatted(App.systemLocale)
        }
        // The branch uses the report captured at this refresh. A null report opens the check
        // itself, and any report opens the result screen in its PROFILE variant.
        binding.layoutFitnessCheck.root.setOnlineOnClickListener {
            profileFitnessCheckViewModel.trackFitnessCheckStart()
            if(fitnessCheckReportData == null) {
                findNavController().navigate(NavigationGraphDirections.toFitnessCheck())
            }
            else findNavController().navigate(NavigationGraphDirections.toFitnessCheckResult(
                fitnessCheckResultView = FitnessCheckResultView.PROFILE))
        }
    }

    private fun setupObserver(){
        // Collection is scoped to the view lifecycle and paused below STARTED, so refreshUi only
        // reaches the binding while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            profileFitnessCheckViewModel.fitnessCheckReportData.collect {
                refreshUi(it)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
    }

     /**
      * Only updates the view model, once the fragment is started (it may not be attached yet). The UI changes through
      * the collector in setupObserver.
      */
     fun setFitnessCheck(fitnessCheckReportData: FitnessCheckReport?) {
       // Launched in the fragment's own scope, not the view's. If the fragment is destroyed before
       // it starts, the coroutine is cancelled and this report is never stored.
       lifecycleScope.launchWhenStarted { profileFitnessCheckViewModel.setFitnessCheckReportData(fitnessCheckReportData) }

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
