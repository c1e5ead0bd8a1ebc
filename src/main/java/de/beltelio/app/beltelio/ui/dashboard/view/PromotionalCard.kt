/*
 * Marks a view that carries a nullable promotion object, readable and replaceable.
 */
package de.beltelio.app.beltelio.ui.dashboard.view

import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.PromotionObject

interface PromotionalCard {

    var promotionObject: PromotionObject?
}
