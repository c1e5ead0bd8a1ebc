/*
 * Declares the suspending logout contract that the logout screen's view model fulfils.
 */
package com.beltelio.presentation.common

import androidx.lifecycle.ViewModel

abstract class LogoutViewModel : ViewModel() {
    abstract suspend fun logout()
}
