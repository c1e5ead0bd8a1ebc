/*
 * Shows two profile link rows. One row opens the download screen through navigation. The other
 * starts the shopping list activity with a slide-in-from-right animation. Both rows are built in
 * onViewCreated by one shared binding extension that sets the title, the tinted icon and the click
 * action. The download badge count is pushed in from outside through setDownloadCount, which
 * writes it once the fragment is resumed.
 */
package com.beltelio.presentation.features.profile.links

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.beltelio.presentation.common.ActivityOpenTransition
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.shoppinglist.ShoppingListActivity
import com.beltelio.shared.R as SharedR

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileOfflineLinksBinding
import de.beltelio.app.beltelio.databinding.IncludeProfileOfflineLinkBinding

class ProfileOfflineLinksFragment : Fragment(R.layout.fragment_profile_offline_links) {

    private val binding: FragmentProfileOfflineLinksBinding by viewBinding(FragmentProfileOfflineLinksBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.includeDownloadLink.createUi(
            SharedR.string.title_downloads,
            SharedR.drawable.ic_downloads,
        ) {
            findNavController().navigate(R.id.toDownload)
        }

        binding.includeShoppingListLink.createUi(
            SharedR.string.title_shopping_list,
            SharedR.drawable.ic_shopping_list_cart,
        ) {
            // When activity is null the click does nothing and no screen opens.
            activity?.let {
                // toBundle() can return null, so an empty bundle is used instead; putAll and
                // startActivityForResult then always get a non-null options bundle.
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    it,
                    ActivityOpenTransition.SLIDE_IN_FROM_RIGHT.enterAnimRes,
                    ActivityOpenTransition.SLIDE_IN_FROM_RIGHT.exitAnimRes,
                ).toBundle() ?: bundleOf()
                val extras = bundleOf()

                options.putAll(extras)
                // Started from the host activity rather than the fragment, so the result for
                // request code 1012 comes back to the activity's onActivityResult, not to this
                // fragment.
                it.startActivityForResult(Intent(it, ShoppingListActivity::class.java), 1012, options)
            }
        }
    }

    /**
     * Shared setup for each link row: the whole root view is clickable, the title comes from a
     * string resource, and the icon is loaded as a vector tinted with the primary color.
     */
    private fun IncludeProfileOfflineLinkBinding.createUi(
        @StringRes title: Int,
        @DrawableRes icon: Int,
        clickListener: () -> Unit
    ) {
        root.setOnClickListener { clickListener() }
        txtTitle.setText(title)
        Draw.loadVector(icon).colorRes(R.color.primary).into(imgIcon)
    }

    fun setDownloadCount(downloadCount: Int) {
        // launchWhenResumed holds the badge write until the fragment's lifecycle reaches resumed,
        // so callers can pass a count at any time.
        lifecycleScope.launchWhenResumed {
            binding.includeDownloadLink.badgeDownloadCounter.badgeCount = downloadCount
        }
    }
}
