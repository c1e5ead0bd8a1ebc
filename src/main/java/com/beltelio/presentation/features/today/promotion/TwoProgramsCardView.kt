/*
 * Card view used by the multiple-programs promotion. It maps the base class's card, close button
 * and clickable area onto the ids cardPromotion, imgClose and viewClickable in the inflated
 * layout. Its constructors only forward to the base class, and only the promotion-object
 * constructor inflates any content.
 */
package com.beltelio.presentation.features.today.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.beltelio.presentation.entities.promotion.PromotionObject

import de.beltelio.app.beltelio.R.id as ViewIds

class TwoProgramsCardView : PromotionCardView {

  constructor(ctx: Context) : super(ctx)

  constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

  constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

  constructor(context: Context, promotionObject: PromotionObject) : super(context, promotionObject)

  override val card: CardView
    get() = findViewById(ViewIds.cardPromotion)

  override val clickableView: View?
    get() = findViewById(ViewIds.viewClickable)

  override val closeButton: ImageView
    get() = findViewById(ViewIds.imgClose)
}
