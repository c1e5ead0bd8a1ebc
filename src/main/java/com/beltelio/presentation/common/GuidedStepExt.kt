/*
 * Appends non-editable leanback guided actions to a list, with the title given directly or taken
 * from a string resource.
 */
package com.beltelio.presentation.common

import android.content.Context
import androidx.leanback.widget.GuidedAction

fun MutableList<GuidedAction>.addButton(context: Context?, id: Long, stringRes: Int) {
    // A null context gives an empty title.
    val action: String = context?.getString(stringRes) ?: ""
    addButton(context, id, action)
}

fun MutableList<GuidedAction>.addButton(context: Context?, id: Long, text: String) {
    val action = GuidedAction.Builder(context)
            .id(id)
            .title(text)
            .editable(false)
            .build()
    add(action)
}
