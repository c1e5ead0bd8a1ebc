/*
 * Reports two analytics events for the promotion popup, a show and a click, each carrying the
 * promotion's id and title as parameters through the injected Tracking.
 */
package com.beltelio.presentation.features.popup.promotion

import com.beltelio.presentation.features.tracking.Tracking

class PromotionTracking(private val tracking: Tracking) {

    fun promotionScreenClick(id: Long, title: String) {
        tracking.track("promotion_screen_click") {
            param("promotion_id", id)
            param("promotion_title", title)
        }
    }

    fun promotionScreenShow(id: Long, title: String) {
        tracking.track("promotion_screen_show") {
            param("promotion_id", id)
            param("promotion_title", title)
        }
    }
}
