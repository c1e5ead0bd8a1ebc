/*
 * Wraps the workout row built by LegacyWorkoutItemUi in a FrameLayout, so it can be used like an
 * ordinary view.
 */
package com.beltelio.presentation.features.lists.workout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import org.jetbrains.anko.AnkoContext

class LegacyWorkoutItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    val ui = LegacyWorkoutItemUi()

    init {
        // Builds the row with this layout as its owner, then adds the returned root view as a
        // child of this layout.
        ui.createView(AnkoContext.create(context, this))
                .also { addView(it) }
    }
}
