/*
 * A BaseUi component that draws a Switch with a title and, only when a subtitle is given, a
 * smaller text under it. The secondary constructor turns string resources into strings through the
 * parent before delegating. createView assigns the lateinit switch and txtSubtitle, so isChecked
 * and setCheckedSafely throw if called before the view is built. onCheckedListener is attached
 * only by setCheckedSafely, not by createView.
 */
package com.beltelio.presentation.features.settings

import android.view.Gravity
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.StringRes

import com.beltelio.presentation.common.headline5
import com.beltelio.presentation.common.label
import com.beltelio.presentation.common.anko.BaseUi
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.FontColor
import com.beltelio.presentation.common.extensions.string

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.switch
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class SettingsSwitchUi(
    parent: ViewGroup,
    val title: String,
    val subtitle: String? = null
) : BaseUi(parent) {
    constructor(
        parent: ViewGroup,
        @StringRes titleRes: Int,
        @StringRes subtitleRes: Int? = null
    ) : this(parent, parent.string(titleRes), subtitleRes?.let { parent.string(it) })

    protected lateinit var switch: Switch
    /**
     * Assigned only when a subtitle exists; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtSubtitle: TextView
    /**
     * Changing this field has no effect on the switch until setCheckedSafely next runs.
     */
    var onCheckedListener: CompoundButton.OnCheckedChangeListener? = null

    val isChecked: Boolean
        get() = switch.isChecked

    // Changes the state without notifying the listener
    fun setCheckedSafely(checked: Boolean) {
        switch.apply {
            // Detaching first keeps setChecked from calling a listener. Reattaching afterwards
            // installs the current onCheckedListener value.
            setOnCheckedChangeListener(null)
            setChecked(checked)
            setOnCheckedChangeListener(onCheckedListener)
        }
    }

    override fun createView(ui: AnkoContext<ViewGroup>) = ui.verticalLayout {
        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
            // These vertical margins put 8dp around the whole component.
            setMargins(0, context.dp(8), 0, context.dp(8))
        }
        switch = switch {
            headline5(FontColor.FONT_GRAY_DARK)
            setText(title)
            setPaddingRelative(context.dp(16), context.dp(8), context.dp(16), context.dp(8))
        }.lparams(matchParent, wrapContent)

        subtitle?.let { subtitle ->
            txtSubtitle = textView {
                label(FontColor.GRAY_MEDIUM)
                setPaddingRelative(context.dp(16), context.dp(8), context.dp(16), context.dp(8))
                gravity = Gravity.BOTTOM
                text = subtitle
            }.lparams(matchParent, wrapContent) {
                // The end margin keeps the subtitle text out of the end area where the Switch
                // draws its toggle.
                marginEnd = context.dp(48)
                // The negative margin pulls the subtitle up into the padding. Switch bottom
                // padding 8 plus subtitle top padding 8, minus 12, leaves a 4dp gap between the
                // two texts.
                topMargin = -context.dp(12)
            }
        }
    }
}
