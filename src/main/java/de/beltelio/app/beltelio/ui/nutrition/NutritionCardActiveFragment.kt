/*
 * Shows the user's active nutrition plan as a card, binding views only when the nutrition plan
 * manager holds a plan. All work happens once, in onViewCreated. It reads the plan's zone, average
 * and program and fills the title, zone icon, average text, card colour, background image and a
 * colour-to-transparent gradient. The enter-points button starts an entry activity for a result
 * through the controller.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.nutrition.entry.NutritionPlanEntryPointsActivity
import de.beltelio.app.beltelio.ui.nutrition.entry.getColorRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getDrawableRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getZoneDrawableRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getZoneStringRes
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import kotlin.math.roundToInt

class NutritionCardActiveFragment : NetworkCallFragment<NutritionActivity>() {

    @BindView(R.id.card_nutrition) lateinit var cardView: CardView
    @BindView(R.id.img_background) lateinit var imgBackground: ImageView
    @BindView(R.id.view_gradient) lateinit var viewGradient: View
    @BindView(R.id.txt_title) lateinit var txtTitle: TextView
    @BindView(R.id.txt_average) lateinit var txtAverage: TextView
    @BindView(R.id.img_zone_icon) lateinit var imgZoneIcon: ImageView
    @BindView(R.id.btn_enter_points) lateinit var btnEnterPoints: Button

    @get:LayoutRes
    override val viewLayoutId: Int
        get() = R.layout.fragment_nutrition_card_active

    /**
     * If nutritionPlan is null, the whole let block is skipped and the card keeps its layout
     * defaults, with no click listener on the button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ServiceLocator.nutritionPlanManager.nutritionPlan?.let { plan ->
            txtTitle.setText(plan.getZoneStringRes())
            // The zone icon gets R.color.primaryText through Draw's colorRes, whatever the zone's
            // own drawable colour is.
            Draw.load(plan.getZoneDrawableRes())
                    .colorRes(R.color.primaryText)
                    .into(imgZoneIcon)

            // The rounded average is used twice: once to pick the plural form and once as the
            // format argument. For example, an average of 2.5 becomes 3 for both, since roundToInt
            // rounds ties upward.
            txtAverage.text = resources.getQuantityString(R.plurals.nutrition_average_long, plan.average.roundToInt(), plan.average.roundToInt())

            val nutritionProgram = plan.nutritionProgram
            // The program colour is resolved here and again for the gradient below, so the card
            // and the gradient's top edge always match.
            cardView.setCardBackgroundColor(ContextCompat.getColor(view.context, nutritionProgram.getColorRes()))
            GlideApp.with(context!!).load(nutritionProgram.getDrawableRes()).into(imgBackground)

            // The gradient runs top to bottom from the program colour to fully transparent, so the
            // colour fades out over the background image in viewGradient.
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(ContextCompat.getColor(view.context, nutritionProgram.getColorRes()),
                            ContextCompat.getColor(view.context, android.R.color.transparent)))

            viewGradient.background = gradientDrawable

            // The result comes back under REQUEST_NUTRITION_PLAN_CHANGE to the hosting activity.
            // If controller is null, the tap does nothing.
            btnEnterPoints.setOnClickListener(View.OnClickListener {
                controller?.startActivityForResult(NutritionPlanEntryPointsActivity.newIntent(), IntentCode.REQUEST_NUTRITION_PLAN_CHANGE)
            })
        }
    }
}
