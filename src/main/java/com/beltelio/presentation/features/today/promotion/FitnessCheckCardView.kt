/*
 * Promotion card that shows the date and level of the user's latest fitness check result. It gives
 * the base class its card, close button and clickable area by looking them up by id in the
 * inflated layout. On attach, the base class first sets the card width and the close and tap
 * listeners, and then this class fills in the text.
 */
package com.beltelio.presentation.features.today.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.resources.getFitnessCheckLevelTitleStr
import com.beltelio.presentation.entities.promotion.PromotionObject

import de.beltelio.app.beltelio.R.id as ViewIds
import com.beltelio.shared.R

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class FitnessCheckCardView : PromotionCardView {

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

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // This runs after the base attach step, so the text is refreshed on every attach, not only
    // when the view is created.
    updateProgram()
  }

  private fun updateProgram() {
    // Nothing changes when there is no program or no latest result, so the layout's own text
    // stays. The stored epoch milliseconds become a local date in the device's current time zone,
    // formatted for the app's system locale.
    App.instance.injection.accountManager.fitnessCheckProgram?.latest?.let { latest ->
      findViewById<TextView>(ViewIds.txtAction).text =
        Instant.fromEpochMilliseconds(latest.date).toLocalDate(TimeZone.currentSystemDefault()).getFullDateFormatted(App.systemLocale)
      // The qualitative score is turned into a string to look up the level title, which is then
      // put into the card sentence.
      findViewById<TextView>(ViewIds.txtStart).text =
        context.getString(R.string.fitness_check_your_level_is_card, getFitnessCheckLevelTitleStr(latest.qualitativeScore.toString()))
    }
  }
}
