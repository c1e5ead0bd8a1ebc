/*
 * Shows four progress cards (statistics, measurements, milestones, badges) that share one card
 * layout and open their own screens on click. Nothing is filled in until the host calls
 * setUserIsPremium. That call waits for the fragment to be started, then runs the four card
 * setups, each of which hands title, icon and tinted background to setupCard and then attaches its
 * own click handler. Only the statistics card depends on premium status, which decides between
 * opening statistics and the premium screen.
 */
package com.beltelio.presentation.features.profile

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileProgressBinding
import de.beltelio.app.beltelio.databinding.ItemProfileProgressCardBinding

class ProfileProgressFragment : Fragment(R.layout.fragment_profile_progress) {

    private val binding by viewBinding(FragmentProfileProgressBinding::bind)

    /**
     * The binding parameter is the included card's binding and shadows the fragment's binding
     * property. isVisible defaults to true, and every shown call relies on that default.
     */
    private fun setupBadgesCard(binding: ItemProfileProgressCardBinding, isVisible: Boolean = true) {
        binding.cardProfileProgress.isVisible = isVisible
        setupCard(
            binding,
            com.beltelio.shared.R.string.title_badges,
            com.beltelio.shared.R.drawable.ic_badges,
            com.beltelio.shared.R.color.background_profile_badges_card
        )
        binding.cardProfileProgress.setOnlineOnClickListener {
            findNavController().navigate(NavigationGraphDirections.toBadges())
        }
    }

    /**
     * Shared by all four cards: it sets the title, loads the vector icon, and draws the same
     * rounded background shape tinted with the card's colour, so the cards differ only in these
     * three resources.
     */
    private fun setupCard(binding: ItemProfileProgressCardBinding, @StringRes titleRes: Int, @DrawableRes iconRes: Int, @ColorRes backgroundColorRes: Int) {
        binding.txtTitle.setText(titleRes)
        Draw
            .loadVector(iconRes)
            .into(binding.imgIcon)
        Draw
            .load(com.beltelio.shared.R.drawable.rounded_background_progress_cards)
            .colorRes(backgroundColorRes)
            .asBackground(binding.imgBackground)
    }

    private fun setupMeasurementsCard(binding: ItemProfileProgressCardBinding, isVisible: Boolean = true) {
        binding.cardProfileProgress.isVisible = isVisible
        setupCard(
            binding,
            com.beltelio.shared.R.string.title_measurements,
            com.beltelio.shared.R.drawable.ic_profile_measurements,
            com.beltelio.shared.R.color.background_profile_measurements_card
        )
        binding.cardProfileProgress.setOnlineOnClickListener {
            findNavController().navigate(NavigationGraphDirections.toMeasurements())
        }
    }

    private fun setupMilestonesCard(binding: ItemProfileProgressCardBinding, isVisible: Boolean = true) {
        binding.cardProfileProgress.isVisible = isVisible
        setupCard(
            binding,
            com.beltelio.shared.R.string.title_milestones,
            com.beltelio.shared.R.drawable.ic_profile_milestones,
            com.beltelio.shared.R.color.background_profile_milestones_card
        )
        binding.cardProfileProgress.setOnlineOnClickListener {
            findNavController().navigate(NavigationGraphDirections.toUserMilestones())
        }
    }

    /**
     * Unlike the other three setups, this one does not touch visibility, so the card keeps
     * whatever visibility the layout gives it.
     */
    private fun setupStatisticsCard(binding: ItemProfileProgressCardBinding, isPremium: Boolean) {
        setupCard(
            binding,
            com.beltelio.shared.R.string.title_statistics,
            com.beltelio.shared.R.drawable.ic_profile_statistics,
            com.beltelio.shared.R.color.background_profile_statistics_card
        )
        // isPremium is captured when the listener is created, so a change of status takes effect
        // only after setUserIsPremium runs again and replaces this listener.
        binding.cardProfileProgress.setOnlineOnClickListener {
            if (isPremium) {
                App.instance.injection.tracking().statisticsOpen(TrackingPosition.FITNESS_PROFILE)
                findNavController().navigate(NavigationGraphDirections.toStatistics())
            } else {
                requireActivity().navigateToGoPremium(TrackingPosition.STATS_UNLOCK_PROFILE)
            }
        }
    }

    fun setUserIsPremium(isPremium: Boolean) {
        // Each call reruns all four setups and replaces every click listener. Order does not
        // matter, since each setup touches only its own card.
        lifecycleScope.launchWhenStarted {
            setupStatisticsCard(binding.includeStatistics, isPremium)
            setupMeasurementsCard(binding.includeMeasurements)
            setupMilestonesCard(binding.includeMilestones)
            setupBadgesCard(binding.includeBadges)
        }
    }

}
