/*
 * A row view that inflates its layout into itself and wraps a CheckBox title plus an optional
 * bottom divider. Checked state, text color and click handling pass straight to the inner
 * CheckBox, while the divider's visibility follows the hasBottomDivider flag.
 */
package com.beltelio.presentation.features.nutrition.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import de.beltelio.app.beltelio.R

/**
 * Lint is silenced because only this programmatic constructor exists, so the view cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal open class RadioCheckBox(
    context: Context,
    @StringRes titleResId: Int = R.string.beltelio_title,
    @LayoutRes layoutResId: Int = R.layout.view_radio_check_box,
) : ConstraintLayout(context) {

    private var hasBottomDivider: Boolean = false
    /**
     * Looked up on each access; any layoutResId passed in must contain both chkTitle and
     * dividerBottom.
     */
    private val chkTitle: CheckBox get() = findViewById(R.id.chkTitle)
    private val dividerBottom: View get() = findViewById(R.id.dividerBottom)

    init {
        LayoutInflater.from(context).inflate(layoutResId, this)
        chkTitle.setText(titleResId)
    }

    fun addBottomDivider() {
        hasBottomDivider = true
        setBottomDivider()
    }

    var checked: Boolean
        get() = chkTitle.isChecked
        set(value) {
            chkTitle.isChecked = value
        }

    /**
     * Hides the divider unless addBottomDivider has set the flag.
     */
    fun setBottomDivider() {
        dividerBottom.visibility = if (hasBottomDivider) VISIBLE else GONE
    }

    fun setOnCheckBoxListener(onClickListener: View.OnClickListener) {
        chkTitle.setOnClickListener(onClickListener)
    }

    fun setTitleColor(colorStateList: ColorStateList) {
        chkTitle.setTextColor(colorStateList)
    }
}
