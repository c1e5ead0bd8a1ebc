/*
 * Properties a wizard host exposes for its steps' titles, colour and image.
 */
package com.beltelio.presentation.features.basewizard

interface WizardController {
    val titleString: String?
    val progressTitleString: String?
    val backgroundColor: Int
    val imageUrl: String?
}
