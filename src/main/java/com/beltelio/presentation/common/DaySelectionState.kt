/*
 * Reports whether a day pick succeeded or failed with an error message.
 */
package com.beltelio.presentation.common

sealed class DaySelectionState {
    object DaySelectionSuccess : DaySelectionState()
    class DaySelectionError(val errorString: String) : DaySelectionState()
}
