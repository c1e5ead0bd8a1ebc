/*
 * Restyles a Leanback guided-action list by coloring the list view from a supplied color function,
 * using branded layouts, and masking titles of password-type inputs. UnitGuidedAction rows get
 * their own view type and a layout containing a UnitPicker. For those rows, onBindActivatorView
 * pushes the action's unit into the picker, and onUpdateActivatorView copies the picker's unit
 * back into the action, so the edited value stays on the action.
 */
package com.beltelio.presentation.features.guidedactionsstylist

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.beltelio.presentation.common.UnitGuidedAction
import com.beltelio.presentation.common.UnitPicker
import androidx.core.view.children
import de.beltelio.app.beltelio.R

/**
 * backgroundColor is called each time onCreateView runs, so the color is read when the view is
 * created, not when the stylist is constructed.
 */
class BrandedGuidedActionsStylist(private val backgroundColor: () -> Int) : GuidedActionsStylist() {

    private companion object {
        /**
         * View type for UnitGuidedAction rows; onProvideItemLayoutId maps it to the unit picker
         * layout, and any other type falls through to the base class.
         */
        const val VIEW_TYPE_UNIT_PICKER = 2
    }

    /**
     * Looks only at the row's direct children and casts itemView to ViewGroup; it returns null
     * when no direct child is a UnitPicker.
     */
    private fun getFirstUnitPickerOrNull(vh: ViewHolder) =
        (vh.itemView as ViewGroup).children.filterIsInstance<UnitPicker>().firstOrNull()

    override fun getItemViewType(action: GuidedAction): Int {
        return if (action is UnitGuidedAction) {
            VIEW_TYPE_UNIT_PICKER
        } else {
            super.getItemViewType(action)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = super.onCreateView(inflater, container)
        view.setBackgroundColor(backgroundColor())
        return view
    }

    override fun onProvideItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_UNIT_PICKER -> R.layout.tv_guidedactions_unit_picker
            else -> super.onProvideItemLayoutId(viewType)
        }
    }

    override fun onUpdateActivatorView(vh: ViewHolder, action: GuidedAction): Boolean {
        // Returns true only when a picker was found, which reports the action as updated; without
        // a picker the action's unit is left unchanged.
        return if (action is UnitGuidedAction) {
            val unitPicker = getFirstUnitPickerOrNull(vh)
            unitPicker?.let { action.unit = it.getUnit() }
            unitPicker != null
        } else {
            super.onUpdateActivatorView(vh, action)
        }
    }

    override fun onBindActivatorView(vh: ViewHolder, action: GuidedAction) {
        super.onBindActivatorView(vh, action)
        if (action is UnitGuidedAction) {
            getFirstUnitPickerOrNull(vh)?.run {
                setUnit(action.unit)
            }
        }
    }

    /**
     * Button-action lists keep Leanback's stock layout; only the main action list uses the branded
     * one.
     */
    override fun onProvideLayoutId(): Int {
        return if (isButtonActions) {
            R.layout.lb_guidedbuttonactions
        } else {
            R.layout.tv_guidedactions_branded
        }
    }

    override fun onBindViewHolder(vh: ViewHolder?, action: GuidedAction) {
        super.onBindViewHolder(vh, action)

        // Mask the input of actions whose input type has a password variation
        val classAndVariation = action.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
        // Flag bits are dropped before comparing, so TYPE_CLASS_TEXT with
        // TYPE_TEXT_VARIATION_PASSWORD and TYPE_TEXT_FLAG_NO_SUGGESTIONS still matches the first
        // case.
        if (classAndVariation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
            classAndVariation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
            classAndVariation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        ) {
            // Only the title view is masked; a null holder or title view leaves the row unchanged.
            vh?.titleView?.transformationMethod = PasswordTransformationMethod()
        }
    }
}
