/*
 * Anko builder extensions that add the rows of a settings screen to whatever parent receives them:
 * a title-and-description group, a section header, a tappable button, a standalone description, a
 * divider and an empty label. Each returns the view it creates, so callers can add listeners or
 * text afterwards. They share no state, and all of them indent content 16dp on both relative sides
 * so rows line up.
 */
package com.beltelio.presentation.features.settings

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.StringRes

import com.beltelio.presentation.common.headline5
import com.beltelio.presentation.common.label
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.FontColor

import de.beltelio.app.beltelio.R

import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.lines
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

fun ViewManager.settingsGroup(
    @StringRes titleRes: Int,
    @StringRes descRes: Int
) = verticalLayout {
    // The theme attribute resolves to a drawable resource, which gives the whole group the
    // platform's touch ripple or highlight.
    backgroundResource = attr(android.R.attr.selectableItemBackground).resourceId

    textView {
        headline5(FontColor.FONT_GRAY_DARK)
        // A fixed two lines keeps every group title the same height, even when the text fits on
        // one line.
        lines = 2
        gravity = Gravity.CENTER_VERTICAL
        // There is no bottom padding because the description below adds its own 4dp top padding.
        setPaddingRelative(context.dp(16), context.dp(8), context.dp(16), 0)
        setText(titleRes)
    }
    textView {
        label(FontColor.GRAY_MEDIUM)
        // Unlike the title, maxLines only caps the height, so a one-line description takes up one
        // line.
        maxLines = 2
        gravity = Gravity.CENTER_VERTICAL
        setPaddingRelative(context.dp(16), context.dp(4), context.dp(16), context.dp(8))
        setText(descRes)
    }
}

fun ViewManager.settingsHeader(
    @StringRes titleRes: Int
) = textView {
    headline5(FontColor.PRIMARY_LIGHT)
    setPaddingRelative(context.dp(16), context.dp(16), context.dp(16), context.dp(16))
    setText(titleRes)
}

fun ViewManager.settingsButton(
    @StringRes titleRes: Int,
    @IdRes idRes: Int = 0
) = textView {
    headline5(FontColor.FONT_GRAY_DARK)
    backgroundResource = attr(android.R.attr.selectableItemBackground).resourceId
    lines = 2
    gravity = Gravity.CENTER_VERTICAL
    setPaddingRelative(context.dp(16), context.dp(8), context.dp(16), context.dp(8))
    // The default of 0 means no id is given, and the view keeps whatever id it already had.
    if (idRes != 0) id = idRes

    setText(titleRes)
}

fun ViewManager.descriptionSettingsButton(
    @StringRes titleRes: Int
) = textView {
    label(FontColor.GRAY_MEDIUM)
    maxLines = 2
    gravity = Gravity.CENTER_VERTICAL
    setPaddingRelative(context.dp(16), context.dp(4), context.dp(16), context.dp(8))
    setText(titleRes)
}

fun ViewManager.settingsDivider() = view {
    // A height of 1 is in raw pixels, not dp, so the line stays one pixel thick at every screen
    // density.
    val params = LinearLayout.LayoutParams(matchParent, 1)
    params.topMargin = context.dp(16)
    params.bottomMargin = context.dp(8)
    layoutParams = params
    backgroundColor = color(R.color.setting_divider)
}

/**
 * No text is set here, so the caller must set it on the returned view.
 */
fun ViewManager.settingsLabel() = textView {
    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
    headline5(FontColor.GRAY_MEDIUM)
    lines = 2
    gravity = Gravity.CENTER_VERTICAL
    setPaddingRelative(context.dp(16), context.dp(8), context.dp(16), context.dp(8))
}
