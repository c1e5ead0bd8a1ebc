/*
 * Callback that asks to go premium, with the screen position passed for tracking.
 */
package com.beltelio.presentation.features.today

import com.beltelio.presentation.features.tracking.TrackingPosition

interface OnGoPremiumListener {
    fun goPremium(trackingPosition: TrackingPosition)
}
