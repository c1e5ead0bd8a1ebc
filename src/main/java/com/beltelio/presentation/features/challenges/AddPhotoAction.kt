/*
 * Routes an add-photo tap to one of two callbacks according to the captured state's photo consent
 * flag.
 */
package com.beltelio.presentation.features.challenges

class AddPhotoAction(
    private val state: ChallengeDetailScreenState,
    private val onAddPhotoClick: () -> Unit,
    private val onAddPhotoNotAllowed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Any state other than Loaded makes this cast throw.
        if ((state as ChallengeDetailScreenState.Loaded).hasPhotoConsent) {
            onAddPhotoClick()
        } else {
            onAddPhotoNotAllowed()
        }
    }
}
