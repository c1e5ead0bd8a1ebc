/*
 * A Leanback guided action that carries an editable unit. Its builder turns on the editable
 * activator view, and build copies the builder's settings into a new UnitGuidedAction.
 */
package com.beltelio.presentation.common

import android.content.Context
import androidx.leanback.widget.GuidedAction
import com.beltelio.presentation.common.units.BaseEditableUnit

class UnitGuidedAction(var unit: BaseEditableUnit) : GuidedAction() {
    class Builder(val unit: BaseEditableUnit, context: Context) : GuidedAction.BuilderBase<Builder>(context) {

        init {
            hasEditableActivatorView(true)
        }

        fun build(): UnitGuidedAction {
            val action = UnitGuidedAction(unit)
            applyValues(action)
            return action
        }
    }
}
