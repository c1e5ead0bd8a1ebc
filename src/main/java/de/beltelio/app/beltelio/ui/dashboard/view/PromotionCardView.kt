/*
 * A dashboard card whose content comes from its PromotionObject, which picks the layout to
 * inflate, the card width and the actions run on taps. Only the constructor that takes a
 * PromotionObject inflates and binds the views; the other constructors leave the lateinit views
 * unset. Subclasses call super in onAttachedToWindow and then work on the bound text views.
 */
package de.beltelio.app.beltelio.ui.dashboard.view

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.PromotionObject

open class PromotionCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), PromotionalCard {
    /**
     * Final, so subclasses cannot override it, though callers can still replace the object through
     * the PromotionalCard contract.
     */
    final override var promotionObject: PromotionObject? = null

    @BindView(R.id.card_promotion) lateinit var promotionCard: CardView

    @BindView(R.id.txt_start) lateinit var txtStart: TextView
    @BindView(R.id.txt_action) lateinit var txtAction: TextView

    /**
     * The one-argument constructor runs first; inflating must come before ButterKnife.bind, which
     * looks up the ids in the inflated children.
     */
    constructor(context: Context, promotionObject: PromotionObject) : this(context) {
        this.promotionObject = promotionObject
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(promotionObject.layoutId, this, true)
        ButterKnife.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        promotionObject?.let { promotionObject ->
            (promotionCard.layoutParams as LayoutParams).apply {
                width = promotionObject.cardWidth
            }.let {
                promotionCard.layoutParams = it
            }
        }
    }

    @OnClick(R.id.img_close)
    fun onCloseClicked() {
        promotionObject?.executeCloseAction()
    }

    /**
     * Optional, so layouts without view_clickable still bind. img_close is not optional and must
     * exist in every layout.
     */
    @Optional
    @OnClick(R.id.view_clickable)
    fun onViewClicked() {
        promotionObject?.executeAction()
    }
}
