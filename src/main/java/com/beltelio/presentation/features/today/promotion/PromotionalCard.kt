/*
 * Lets any holder of a card read or replace the promotion it shows.
 */
package com.beltelio.presentation.features.today.promotion

import com.beltelio.presentation.entities.promotion.PromotionObject

interface PromotionalCard {
  var promotionObject: PromotionObject?
}
