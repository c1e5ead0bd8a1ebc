/*
 * The consent choice: Idle until answered, then Accepted or Declined, each of which closes the
 * dialog.
 */
package com.beltelio.presentation.features.progress.photos

sealed interface PhotoConsentState {
    data object Idle : PhotoConsentState
    data object Accepted : PhotoConsentState
    data object Declined : PhotoConsentState
}
