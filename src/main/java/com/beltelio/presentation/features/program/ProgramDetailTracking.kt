/*
 * Logs program detail analytics through Tracking: shop opens get a fixed screen tag, and workout
 * card opens are passed straight through.
 */
package com.beltelio.presentation.features.program

import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition

class ProgramDetailTracking(private val tracking: Tracking) {

    fun shopOpen(position: String, id: String? = null) {
        tracking.track("shop_open") {
            param("position", position)
            param("firebase_screen", "program_detail")
            // Null or blank ids become the literal string "null", because Kotlin's toString on
            // null returns that text.
            param("product_id", (if (id.isNeitherNullNorBlank) id else null).toString())
        }
    }

    fun workoutCardOpen(position: TrackingPosition, title: String, id: Long) {
        tracking.workoutCardOpen(position, title, id)
    }
}
