/*
 * Forwards each picked photo's Uri unchanged to the supplied callback.
 */
package com.beltelio.presentation.features.challenges

import android.net.Uri

class PhotoPickedHandler(
    private val onPhotoPick: (Uri) -> Unit
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        onPhotoPick(uri)
    }
}
