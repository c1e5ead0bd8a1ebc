package com.beltelio.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import com.beltelio.presentation.common.resources.drawable.Draw
import de.beltelio.app.beltelio.R

/**
  Text view with a rounded background whose color is read from the
  `RoundedTextView` styleable attributes.
 */
class RoundedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(
        ContextThemeWrapper(context, com.beltelio.shared.R.style.Beltelio_Chip_Wide), attrs, defStyle
    ) {
    init {
        // The layout preview skips the drawable loading.
        if (!isInEditMode) {
            // This reads through the view's context, which wraps the Beltelio_Chip_Wide theme.
            val color = this.context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedTextView, 0, 0)
            try {
                // Without the attribute this is -1, which is passed on unchanged.
                val resId = color.getResourceId(0, -1)
                setRoundedColor(resId)
            } finally {
                // The finally block recycles the array even if setRoundedColor throws.
                color.recycle()
            }
        }
    }

    fun setRoundedColor(colorResId: Int) {
        Draw.load(R.drawable.rounded_background)
            .colorRes(colorResId)
            .asBackground(this)
    }
}
