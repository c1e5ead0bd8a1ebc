/*
 * Shared TV popup screen for an inactive account. It uses one layout, loads the background image
 * through Glide and shows or hides two views depending on the concrete subclass. Subclasses supply
 * the title, subtitle and primary label, while the secondary button label is fixed here.
 */
package com.beltelio.presentation.features.gopremium

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.popup.PopUpTvFragment
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.TvFragmentInactiveBaseBinding

abstract class InactiveBaseTvFragment<CONTROLLER : PopUpTvActivity> : PopUpTvFragment<CONTROLLER>() {

    override val secondaryActionButtonLabel: String?
        get() = getString(com.beltelio.shared.R.string.inactive_continue)

    override fun getViewLayoutId(): Int {
        return de.beltelio.app.beltelio.R.layout.tv_fragment_inactive_base
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is built from the view with this root id rather than from view itself, so
        // that id must be present in the inflated layout for bind to succeed.
        val binding = TvFragmentInactiveBaseBinding.bind(view.findViewById(de.beltelio.app.beltelio.R.id.layoutRootInactiveBaseTv))
        Glide
            .with(this)
            .load(de.beltelio.app.beltelio.R.drawable.bg_inactive)
            .into(binding.imgBackground)

        // InactiveTvFragment keeps the contact details and hides the primary button; every other
        // subclass keeps the primary button and hides the contact text.
        if (this is InactiveTvFragment) {
            binding.btnPrimaryAction.visibility = View.GONE
        } else {
            binding.txtContactDetails.visibility = View.GONE
        }
    }
}
