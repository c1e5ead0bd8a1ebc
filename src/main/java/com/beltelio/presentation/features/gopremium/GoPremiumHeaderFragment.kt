/*
 * Shows the premium header: a title and up to three selling points, each with a white check icon
 * at its start.
 */
package com.beltelio.presentation.features.gopremium

import android.view.View
import androidx.fragment.app.Fragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentGoPremiumHeaderBinding

class GoPremiumHeaderFragment : Fragment(R.layout.fragment_go_premium_header) {
    private val binding: FragmentGoPremiumHeaderBinding by viewBinding(FragmentGoPremiumHeaderBinding::bind)

    private val FragmentGoPremiumHeaderBinding.usps
        get() = listOf(txtItem1, txtItem2, txtItem3)

    fun setTitleAndUsps(title: String, usps: List<String>) {
        binding.setTitleAndUsps(title, usps)
    }

    private fun FragmentGoPremiumHeaderBinding.setTitleAndUsps(title: String, usps: List<String>) {
        txtTitle.text = title
        // this.usps means the binding's three views, not the parameter; strings past the third are
        // ignored.
        this.usps.forEachIndexed { i, view ->
            view.text = usps.getOrNull(i)
            // TextView turns a null text into an empty one, so a missing or blank point hides its
            // view; e.g. two strings hide txtItem3.
            view.visibility = if (view.text.isNotBlank()) View.VISIBLE else View.GONE
            Draw.load(R.drawable.ic_check).colorRes(R.color.white).direction(DrawableDirection.START).into(view)
        }
    }
}
