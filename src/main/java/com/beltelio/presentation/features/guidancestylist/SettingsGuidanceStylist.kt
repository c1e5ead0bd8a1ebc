/*
 * Shows settings guidance in the text-and-image layout, with a circular avatar in the icon slot.
 * The base class inflates the layout named by onProvideLayoutId. A one-shot global layout listener
 * then draws the avatar from the URL, gender and colour given at construction.
 */
package com.beltelio.presentation.features.guidancestylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.leanback.widget.GuidanceStylist
import com.beltelio.presentation.common.extensions.AvatarSize
import com.beltelio.presentation.common.extensions.createCircleAvatarImage
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.common.Gender

class SettingsGuidanceStylist(
    private val imageUrl: String?,
    private val gender: Gender,
    @ColorRes private val colorId: Int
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
        // The avatar is drawn only after the first layout pass. The listener removes itself first,
        // so later layouts do not draw it again.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // iconView is the base stylist's icon view, available once super.onCreateView has
                // run.
                val imageView: ImageView = iconView
                createCircleAvatarImage(
                    imageView = imageView,
                    gender = gender,
                    imageUrl = imageUrl,
                    avatarSize = AvatarSize.SETTINGS_MENU,
                    colorId = colorId
                )
            }
        })
        return view
    }
}
