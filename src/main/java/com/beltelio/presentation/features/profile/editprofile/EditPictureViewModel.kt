/*
 * This is the contract the picture screen works against: it calls uploadImage with a bitmap and
 * observes stateFlow to learn how the upload ends.
 */
package com.beltelio.presentation.features.profile.editprofile

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class EditPictureViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<EditPictureScreenState>

    abstract fun uploadImage(bitmap: Bitmap)
}
