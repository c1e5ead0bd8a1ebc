/*
 * Shows guidance in the text-and-image layout. After the first layout, it loads an image with
 * Glide into the icon view, center-cropped to a square of the menu avatar size.
 */
package com.beltelio.presentation.features.guidancestylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.leanback.widget.GuidanceStylist
import com.bumptech.glide.Glide
import de.beltelio.app.beltelio.R

class TextAndImageGuidanceStylist(
    private val imageUrl: () -> String?
) : GuidanceStylist() {
    override fun onProvideLayoutId(): Int {
        return R.layout.tv_guidance_text_and_image
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        guidance: Guidance
    ): View {
        val view = super.onCreateView(inflater, container, guidance)
        // Read once and used for both width and height; for example, a 40dp dimension becomes 80
        // px at density 2, giving an 80×80 image.
        val avatarSize = view.resources.getDimensionPixelSize(R.dimen.tv_avatar_menu_size)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val imageView: ImageView = iconView
                // imageUrl is a function, so the URL is read at the first layout rather than at
                // construction.
                Glide.with(view.context)
                    .load(imageUrl())
                    .centerCrop()
                    .override(avatarSize, avatarSize)
                    .into(imageView)
                // Made visible explicitly because the base stylist can hide the icon view when the
                // Guidance carries no icon drawable.
                imageView.visibility = View.VISIBLE
            }
        })
        return view
    }
}
