/*
 * A promotion card that, each time it is attached to a window, reads the fitness check program
 * from the account manager and shows the latest check's date in its action text and that check's
 * level in its start text. When there is no program or no latest result, both texts keep what the
 * layout gave them.
 */
package de.beltelio.app.beltelio.ui.dashboard.view

import android.content.Context
import android.util.AttributeSet

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.PromotionObject
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.resources.ResourceUtil

import java.util.Date

class FitnessCheckCardView : PromotionCardView {
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)
    constructor(context: Context, promotionObject: PromotionObject) : super(context, promotionObject)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after the base class has set the card width; txtAction and txtStart are bound only
        // by the constructor that takes a PromotionObject.
        updateProgram()
    }

    private fun updateProgram() {
        val fitnessCheckProgram = ServiceLocator.accountManager.fitnessCheckProgram
        fitnessCheckProgram?.let {
            it.latest?.let {
                // The check's date is handed to Date as milliseconds since the epoch.
                txtAction.text = DateHelper.dateFormatter.format(Date(it.date))
                // The qualitative score becomes a string key for the level text lookup, and that
                // text fills the placeholder of the card string.
                txtStart.text = context.getString(R.string.fitness_check_your_level_is_card,
                        ResourceUtil.getInstance().getFitnessCheckLevelText(it.qualitativeScore.toString()))
            }
        }
    }
}
