/*
 * Abstract view model contract that exposes the screen state as a StateFlow and accepts upload,
 * join, leave and refresh commands from the screen.
 */
package com.beltelio.presentation.features.challenges

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate

abstract class ChallengeDetailViewModel : ViewModel() {

    abstract fun upload(bitmap: Bitmap, takenAt: LocalDate)
    abstract val stateFlow: StateFlow<ChallengeDetailScreenState>

    abstract fun leaveChallenge()

    abstract fun joinChallenge()

    abstract fun refresh()
}
