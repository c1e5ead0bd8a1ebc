/*
 * Wires the profile's three link rows to their destinations: favorites and downloads move within
 * the navigation graph, while the shopping list starts a separate activity for a result with a
 * slide-in animation. Listeners are set in onViewCreated. The host later calls setupUi, whose work
 * waits until the fragment is started, to fill in the download count and, when the shopping list
 * is locked, send that row's clicks to the premium screen instead.
 */
package com.beltelio.presentation.features.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.common.ActivityOpenTransition
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.shoppinglist.ShoppingListActivity
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileOnlineLinksBinding

class ProfileOnlineLinksFragment : Fragment(R.layout.fragment_profile_online_links) {

    val binding by viewBinding(FragmentProfileOnlineLinksBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.linksFavorites.setOnClickListener {
            findNavController().navigate(NavigationGraphDirections.toFavoriteList())
        }

        binding.linksDownloads.setOnClickListener {
            findNavController().navigate(R.id.toDownload)
        }

        binding.linksShoppingList.setOnClickListener {
            // activity is null once the fragment is detached, so a late click then does
            // nothing.
            activity?.let { activity ->
                val transition = ActivityOpenTransition.SLIDE_IN_FROM_RIGHT
                // toBundle can return null, so an empty bundle is the fallback that keeps options
                // non-null for startActivityForResult.
                val options = ActivityOptionsCompat
                    .makeCustomAnimation(activity, transition.enterAnimRes, transition.exitAnimRes)
                    .toBundle() ?: bundleOf()
                options.putAll(bundleOf())
                // 1012 is the request code used for the shopping list screen
                activity.startActivityForResult(Intent(activity, ShoppingListActivity::class.java), 1012, options)
            }
        }
    }

    fun setupUi(downloadedWorkoutsCount: Int, isShoppingListLocked: Boolean) {
        // Deferred until STARTED, which comes after onViewCreated, so the locked branch replaces
        // the listener set there rather than being overwritten by it.
        lifecycleScope.launchWhenStarted {
            // The count both picks the plural form and fills the placeholder, e.g. 1 selects the
            // singular form and prints 1.
            binding.linksDownloads.setSubtitle(
                resources.getQuantityString(
                    com.beltelio.shared.R.plurals.downloaded_workouts_count,
                    downloadedWorkoutsCount,
                    downloadedWorkoutsCount
                )
            )
            // When not locked, nothing changes here and the row keeps opening the shopping list.
            if (isShoppingListLocked) {
                binding.linksShoppingList.setOnClickListener {
                    activity?.navigateToGoPremium(TrackingPosition.DASHBOARD)
                }
            }
        }
    }

}
