/*
 * Serves as the base for cards that switch background and text colors when selected. The init
 * inflates the subclass layout into the card, and it calls getLayoutResId before the subclass
 * constructor runs, so that method must not depend on subclass fields. Each color is an override
 * Int when one is set, and otherwise comes from an overridable resource getter. Attaching to a
 * window applies the inactive colors, and setSelected applies the matching pair.
 */
package com.beltelio.presentation.features.base

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.leanback.widget.BaseCardView
import com.beltelio.presentation.common.extensions.color
import de.beltelio.app.beltelio.R

abstract class FocusableBaseCardView(
    context: Context,
) : BaseCardView(context) {
    /**
     * -1 marks an unset override, so opaque white (0xFFFFFFFF, which is -1 as an Int) falls back
     * to the resource color.
     */
    var activeBackgroundColorInt: Int = -1
    open fun getActiveBackgroundColor(): Int {
        return if (activeBackgroundColorInt == -1) color(getActiveBackgroundColorRes()) else activeBackgroundColorInt
    }

    var activeTextColorInt: Int = -1
    fun getActiveTextColor(): Int {
        return if (activeTextColorInt == -1) color(getActiveTextColorRes()) else activeTextColorInt
    }

    var inactiveBackgroundColorInt: Int = -1
    open fun getInactiveBackgroundColor(): Int {
        return if (inactiveBackgroundColorInt == -1) color(getInactiveBackgroundColorRes()) else inactiveBackgroundColorInt
    }

    var inactiveTextColorInt: Int = -1
    fun getInactiveTextColor(): Int {
        return if (inactiveTextColorInt == -1) color(getInactiveTextColorRes()) else inactiveTextColorInt
    }

    init {
        // Runs during base construction, before any subclass property initializers.
        buildImageCardView()
    }

    private fun buildImageCardView() {
        isFocusable = true
        isFocusableInTouchMode = true

        LayoutInflater.from(context).inflate(getLayoutResId(), this)
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    @ColorRes
    open fun getActiveBackgroundColorRes(): Int = R.color.primary_light

    @ColorRes
    open fun getInactiveBackgroundColorRes(): Int = R.color.beige

    @ColorRes
    open fun getActiveTextColorRes(): Int = R.color.beige

    @ColorRes
    open fun getInactiveTextColorRes(): Int = R.color.gray_dark

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each attach resets the card to the unselected colors.
        updateCardBackgroundColor(false)
    }

    override fun setSelected(selected: Boolean) {
        // The colors change before super.setSelected runs, so they are already in place when the
        // selection state is dispatched.
        updateCardBackgroundColor(selected)
        super.setSelected(selected)
    }

    abstract fun setTextColor(textColor: Int)

    open fun updateCardBackgroundColor(selected: Boolean) {
        val color = if (selected) getActiveBackgroundColor() else getInactiveBackgroundColor()
        val textColor = if (selected) getActiveTextColor() else getInactiveTextColor()
        // This is View's setBackgroundColor unless a subclass overrides it, as FilterCardView
        // does.
        setBackgroundColor(color)
        setTextColor(textColor)
    }
}
