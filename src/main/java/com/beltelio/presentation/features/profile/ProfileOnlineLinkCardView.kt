/*
 * A card that shows an icon, a title and a subtitle taken from XML attributes. It is styled flat,
 * with 10dp corners and touch feedback. Only the subtitle can be changed after construction,
 * through setSubtitle. The title and icon are set once, in init.
 */
package com.beltelio.presentation.features.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.attr
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.drawable
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewProfileOnlineLinksCardBinding

class ProfileOnlineLinkCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding by ViewBindingDelegate(ViewProfileOnlineLinksCardBinding::class.java, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProfileOnlineLinkCardView, defStyleAttr, 0)
        val title = a.getString(R.styleable.ProfileOnlineLinkCardView_title)
        val subTitle = a.getString(R.styleable.ProfileOnlineLinkCardView_subTitle)
        val icon = a.getDrawable(R.styleable.ProfileOnlineLinkCardView_icon)
        // Recycled once all three values are copied out. Any attribute not set yields null, which
        // leaves that view empty.
        a.recycle()

        setIcon(binding, icon)
        setTitle(binding, title)
        setSubtitle(subTitle)

        // style
        elevation = 0F
        // Elevation is zero, so only the radius and foreground visually mark the card.
        radius = dp(10).toFloat()
        isClickable = true
        isFocusable = true
        // The foreground is resolved from the theme's selectableItemBackground attribute, so the
        // press ripple draws over the content. It shows because the card is clickable and
        // focusable.
        foreground = context.drawable(attr(android.R.attr.selectableItemBackground).resourceId)
    }

    private fun setIcon(binding: ViewProfileOnlineLinksCardBinding, icon: Drawable?) {
        binding.imgIcon.setImageDrawable(icon)
    }

    private fun setTitle(binding: ViewProfileOnlineLinksCardBinding, title: String?) {
        binding.txtTitle.text = title
    }

    /**
     * Public so callers can replace the subtitle set from XML. Null clears the text.
     */
    fun setSubtitle(subTitle: String?) {
        binding.txtSubtitle.text = subTitle
    }
}
