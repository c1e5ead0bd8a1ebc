/*
 * A promotion card that, on attach, puts a play icon tinted with the translucent white colour to
 * the left of its action text and sends taps on that text to the promotion's action.
 */
package de.beltelio.app.beltelio.ui.dashboard.view

import android.content.Context
import android.util.AttributeSet

import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.PromotionObject
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection

class MotivationalCardView : PromotionCardView {
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)
    constructor(context: Context, promotionObject: PromotionObject) : super(context, promotionObject)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Draw.loadVector(R.drawable.ic_play)
                .colorRes(R.color.background_white_70)
                .direction(DrawableDirection.LEFT)
                .into(txtAction)
    }

    /**
     * This handler is wired by ButterKnife.bind in the base constructor that takes a
     * PromotionObject; with a null promotionObject the tap does nothing.
     */
    @OnClick(R.id.txt_action)
    fun onTxtActionClick() {
        promotionObject?.executeAction()
    }

}
