/*
 * Builds one clickable row that stacks a title line over a value line. createView must run before
 * setText or setOnClickListener, because both use lateinit fields that only createView assigns.
 * Calling either one earlier throws UninitializedPropertyAccessException. The title is fixed from
 * titleRes when the view is built, while the value text is set later by string resource id. A
 * click anywhere on the row goes to a single lambda supplied by the caller.
 */
package com.beltelio.presentation.features.settings

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.beltelio.presentation.common.anko.BaseUi
import com.beltelio.presentation.common.extensions.FontColor
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.headline5
import com.beltelio.presentation.common.label
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * viewId defaults to a fresh View.generateViewId() for each instance, so rows built without an
 * explicit id get distinct ids.
 */
class SettingsPickerUi(parent: ViewGroup, val titleRes: Int, @IdRes val viewId: Int = View.generateViewId()) : BaseUi(parent) {
    private lateinit var txtLanguage: TextView
    private lateinit var layoutLanguage: LinearLayout

    /**
     * The row holds only one click listener, so each call replaces the previous one, and the
     * lambda receives no view.
     */
    fun setOnClickListener(listener: () -> Unit) {
        layoutLanguage.setOnClickListener { listener() }
    }

    fun setText(@StringRes stringRes: Int) {
        txtLanguage.setText(stringRes)
    }

    override fun createView(ui: AnkoContext<ViewGroup>): LinearLayout {
        return with(ui) {
            verticalLayout {
                id = viewId
                lparams(matchParent, wrapContent)
                // Resolves the theme's selectableItemBackground so the row shows press feedback,
                // while isClickable and isFocusable let it take clicks and focus.
                backgroundResource = context.attr(android.R.attr.selectableItemBackground).resourceId
                isClickable = true
                isFocusable = true

                frameLayout {
                    textView {
                        headline5(FontColor.FONT_GRAY_DARK)
                        setPaddingRelative(context.dp(16), context.dp(16), context.dp(16), context.dp(8))
                        setText(titleRes)
                    }.lparams(matchParent, wrapContent)
                }

                txtLanguage = textView {
                    label(FontColor.GRAY_MEDIUM)
                    setPaddingRelative(context.dp(16), context.dp(8), context.dp(16), context.dp(16))
                }.lparams(matchParent, wrapContent) { topMargin = -context.dp(12) }

                // Stores the outer vertical layout itself, so clicks on the title or the value
                // both reach the listener.
                layoutLanguage = this@verticalLayout
            }
        }
    }
}
