/*
 * Renders the highlights view state into a card that shows either a message group or four
 * highlight tiles. `setHighlights` is the entry point and defers `refreshUi` until the fragment is
 * at least started. `refreshUi` switches between the two groups and fills the message texts for
 * `Empty` and `Locked`. For `Values` it fills the four tiles and makes the card open statistics.
 */
package com.beltelio.presentation.features.profile.highlights

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileHighlightsBinding
import de.beltelio.app.beltelio.databinding.ItemProfileHighlightBinding
import com.beltelio.shared.R as SharedR

internal class ProfileHighlightsFragment : Fragment(R.layout.fragment_profile_highlights) {

    private val binding: FragmentProfileHighlightsBinding by viewBinding(FragmentProfileHighlightsBinding::bind)

    private fun refreshUi(
        binding: FragmentProfileHighlightsBinding,
        highlights: ProfileHighlightsViewState
    ) {
        val isVisible = highlights is ProfileHighlightsViewState.Values

        // The groups toggle `INVISIBLE` rather than `GONE`, so the card keeps its size in every
        // state.
        with(binding.groupEmpty) { visibility = if (isVisible) View.INVISIBLE else View.VISIBLE }
        with(binding.groupContent) { visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }

        // Cleared on every render so an `Empty` or `Locked` card does not keep the listener from
        // an earlier `Values` render.
        binding.cardView.setOnClickListener(null)
        if (highlights is ProfileHighlightsViewState.Empty) {
            with(binding) {
                txtEmptyTitle.text = string(SharedR.string.profile_highlights_empty_title)
                txtEmptySubtitle.text = string(SharedR.string.profile_highlights_empty_subtitle)
            }
        } else if (highlights is ProfileHighlightsViewState.Locked) {
            with(binding) {
                txtEmptyTitle.text = string(SharedR.string.profile_highlights_freemium_title)
                txtEmptySubtitle.text = string(SharedR.string.profile_highlights_freemium_subtitle)
            }
        } else if (highlights is ProfileHighlightsViewState.Values) {
            binding.includeHighlightPlaceholder1.setHighlight(highlights.first)
            binding.includeHighlightPlaceholder2.setHighlight(highlights.second)
            binding.includeHighlightPlaceholder3.setHighlight(highlights.third)
            binding.includeHighlightPlaceholder4.setHighlight(highlights.fourth)
            // Passes the fragment's own binding rather than the parameter; when called from
            // `setHighlights` these are the same object.
            setClickListener(this.binding)
        }
    }

    private fun setClickListener(binding: FragmentProfileHighlightsBinding) {
        binding.cardView.setOnClickListener {
            // Logs the tracking event before navigating to statistics with a monthly interval.
            App.instance.injection.tracking().statisticsOpen(TrackingPosition.HIGHLIGHTS)
            findNavController().navigate(NavigationGraphDirections.toStatistics(StatisticsTimeInterval.MONTH))
        }
    }

    private fun ItemProfileHighlightBinding.setHighlight(highlight: ProfileHighlight) {
        txtTitle.setText(highlight.titleRes)
        txtValue.text = highlight.value
        // The icon is loaded as a vector tinted with the primary colour.
        Draw.loadVector(highlight.iconRes)
            .colorRes(R.color.primary)
            .into(imgIcon)
    }

    /**
     * May be called before the view exists; the view is only touched once the lifecycle reaches
     * STARTED.
     */
    fun setHighlights(highlights: ProfileHighlightsViewState) {
        // The views are updated from the fragment's lifecycle coroutine scope
        lifecycleScope.launchWhenStarted {
            refreshUi(binding, highlights)
        }
    }
}
