/*
 * Holds a background value, title text and a lambda that returns a TrackingPosition when invoked.
 */
package com.beltelio.presentation.entities.gopremium

import com.beltelio.data.entities.Text
import com.beltelio.presentation.features.tracking.TrackingPosition

data class BannerInfo(val background: Int, val title: Text, val action: () -> TrackingPosition)
