/*
 * Defines the pages of the what's-new popup, each a child fragment with its own layout. V640 loads
 * a bundled image as a bitmap, crops it so that its top edge stays in view, and draws it with
 * rounded corners. The corner radius comes from a shared dimension resource.
 */
package com.beltelio.presentation.features.popup.whatsnew

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.glide.AlignCropTransformation
import com.beltelio.presentation.common.glide.CorneredImageTarget
import com.bumptech.glide.Glide
import de.beltelio.app.beltelio.R

sealed class WhatsNewFragment : BaseChildFragment<WhatsNewActivity, Fragment>() {

    class V640 : WhatsNewFragment() {
        override fun getViewLayoutId(): Int = R.layout.fragment_whats_new_640

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val imageLogo = view.findViewById<ImageView>(R.id.imageImage)
            Glide.with(imageLogo)
                .asBitmap()
                .load(R.drawable.what_is_new_640)
                .transform(AlignCropTransformation(AlignCropTransformation.Alignment.TOP))
                .into(object : CorneredImageTarget(imageLogo) {
                    // The radius is read each time the target asks for it, through the fragment's
                    // root view, and converted from pixels to float.
                    override val cornerRadius: Float
                        get() = view.dimen(com.beltelio.shared.R.dimen.whats_new_corner_radius).toFloat()
                })
        }
    }
}
