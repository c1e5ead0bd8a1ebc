/*
 * Text view styled as a player overlay button, with a bold label, white centred text and a thin
 * white outline. Its fill depends on the selected state, so the layouts that hold it can mark the
 * current choice just by setting isSelected.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.widget.TextViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textview.MaterialTextView
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.shared.R

class VideoPlayerOverlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    init {
        TextViewCompat.setTextAppearance(this, R.style.Beltelio_Label_Bold)
        setTextColor(color(de.beltelio.app.beltelio.R.color.white))
        gravity = Gravity.CENTER

        background = MaterialShapeDrawable().apply {
            // A state list uses the first entry that matches, so selected views get primary_50 and
            // all other views fall through to the empty state set and get black_30. Swapping the
            // order would make every button black_30.
            val backgroundColor = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ),
                intArrayOf(
                    color(R.color.primary_50),
                    color(R.color.black_30)
                )
            )
            setFillColor(backgroundColor)
            // The stroke is 1 dp, converted to pixels.
            setStroke(dp(1).toFloat(), color(de.beltelio.app.beltelio.R.color.white))
        }
    }
}
