/*
 * Promotion card for the nutrition program that only names the views the base class needs, all
 * found by id in the layout inflated from the promotion object. Its card id,
 * cardNutritionProgramPromotion, differs from the other cards' cardPromotion, so its layout must
 * contain that id.
 */
package com.beltelio.presentation.features.today.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.beltelio.presentation.entities.promotion.PromotionObject

import de.beltelio.app.beltelio.R.id as ViewIds

class NutritionCardView : PromotionCardView {

  constructor(ctx: Context) : super(ctx)

  constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

  constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

  constructor(context: Context, promotionObject: PromotionObject) : super(context, promotionObject)

  override val card: CardView
    get() = findViewById(ViewIds.cardNutritionProgramPromotion)

  override val clickableView: View?
    get() = findViewById(ViewIds.viewClickable)

  override val closeButton: ImageView
    get() = findViewById(ViewIds.imgClose)
}
