package com.beltelio.presentation.common.extensions

import android.content.Intent

/**
 * A wrapper putExtra for Boolean
 */
fun Intent.putBooleanExtra(key: String, data: Boolean) {
    // Resolves to the Boolean overload; read back with getBooleanExtra.
    this.putExtra(key, data)
}
