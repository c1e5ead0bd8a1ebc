/*
 * Base for dashboard promotion cards: a linear layout that inflates the layout named by its
 * promotion object. When attached, it sizes the card and sends close and tap events back to that
 * object. Subclasses only say which child views are the card, the close button and the clickable
 * area.
 */
package com.beltelio.presentation.features.today.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.entities.promotion.PromotionObject

abstract class PromotionCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), PromotionalCard {

  final override var promotionObject: PromotionObject? = null
  abstract val card: CardView
  abstract val closeButton: ImageView
  abstract val clickableView: View?

  constructor(context: Context, promotionObject: PromotionObject) : this(context) {
    // Only this constructor inflates a layout, so views built with the other constructors have no
    // children for the subclass lookups.
    this.promotionObject = promotionObject
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(promotionObject.layoutId, this, true)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    promotionObject?.let {
      // Only the width is replaced, using the promotion object's value; the other layout params
      // stay as inflated.
      val params = card.layoutParams as LayoutParams
      params.width = it.cardWidth
      card.layoutParams = params
    }

    closeButton.setOnClickListener {
      promotionObject?.invokeCloseAction()
    }
    // Taps use setOnlineOnClickListener, while the close button uses a plain listener; with no
    // clickable view, no tap action is wired.
    clickableView?.setOnlineOnClickListener {
      promotionObject?.invokeAction()
    }
  }
}
