/*
 * Runs a block when the keyboard's Done action fires.
 */
package com.beltelio.presentation.common

import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText

inline fun TextInputEditText.onImeDoneClickListener(crossinline block: () -> Unit) {
    this.setOnEditorActionListener { _, actionId, _ ->
        val eventHandled = actionId == EditorInfo.IME_ACTION_DONE
        if (eventHandled) {
            block()
        }
        return@setOnEditorActionListener eventHandled
    }
}
