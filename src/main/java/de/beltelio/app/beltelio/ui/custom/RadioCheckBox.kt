/*
 * Inflates a given layout into itself, binds a checkbox, main layout and bottom divider, and
 * labels the checkbox. Taps are passed to one listener together with this view. Subclasses can
 * supply their own layout, such as DropDownCheckBox does, and that layout must contain the same
 * ids for binding to succeed. The bottom divider shows only after it is requested.
 */
package de.beltelio.app.beltelio.ui.custom

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox

import butterknife.BindView
import butterknife.ButterKnife

import de.beltelio.app.beltelio.R

/**
 * Customized check box for single select
 */
open class RadioCheckBox @JvmOverloads constructor(
        context: Context,
        @StringRes titleResId: Int = R.string.beltelio_title,
        @LayoutRes layoutResId: Int = R.layout.view_radio_check_box,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    @BindView(R.id.layout_main)
    lateinit var layoutMain: ConstraintLayout
    @BindView(R.id.chk_title)
    lateinit var chkTitle: CheckBox
    @BindView(R.id.divider_bottom)
    lateinit var dividerBottom: View

    private var hasBottomDivider = false
    private var onCheckBoxListener: OnCheckBoxListener? = null

    init {
        // Inflation and binding happen in this parent init, which runs before any subclass init,
        // so subclasses can use the bound views in their own init.
        val view: View = LayoutInflater.from(context).inflate(layoutResId, this)
        ButterKnife.bind(view)

        chkTitle.setText(titleResId)
        // The CheckBox has already toggled itself when its click listener fires, so getChecked
        // inside the callback returns the new state; with no listener set, the tap only toggles.
        chkTitle.setOnClickListener { onCheckBoxListener?.onClick(this) }
    }

    interface OnCheckBoxListener {
        fun onClick(radioCheckBox: RadioCheckBox)
    }

    fun getChecked(): Boolean {
        return chkTitle.isChecked
    }

    fun setChecked(isChecked: Boolean) {
        chkTitle.isChecked = isChecked
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnCheckBoxListener(onCheckBoxListener: OnCheckBoxListener) {
        this.onCheckBoxListener = onCheckBoxListener
    }

    fun addBottomDivider() {
        hasBottomDivider = true
        setBottomDivider()
    }

    /**
     * This only ever makes the divider visible and does nothing until addBottomDivider has set the
     * flag; subclasses call it again after changing their layout.
     */
    fun setBottomDivider() {
        if (hasBottomDivider) {
            dividerBottom.visibility = View.VISIBLE
        }
    }
}
