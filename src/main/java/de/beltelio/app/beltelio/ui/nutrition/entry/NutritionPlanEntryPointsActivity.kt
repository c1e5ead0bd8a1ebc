/*
 * Shows the nutrition-points screen: a header with date navigation, a points progress circle,
 * average and zone text, over a NutritionPlanEntryPointsFragment. onCreate obtains the view model
 * and registers LiveData observers before the fragment is shown, so every header change is driven
 * by the view model. Moving the date updates currentIndex, which re-enables the arrows and
 * rewrites the date, while points, totals, average and plan each drive their own views. A plan
 * change recolours the header from its program colours and reveals the app bar. One-shot messages
 * come through nutritionNotifier and are cleared once shown as a snackbar.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry

import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.custom.ProgressCircleView
import de.beltelio.app.beltelio.ui.nutrition.entry.viewmodel.NutritionPlanEntryPointsViewModel
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

import kotlin.math.roundToInt

class NutritionPlanEntryPointsActivity : BaseMobileActivity() {

    @BindView(android.R.id.content)
    lateinit var viewContent: View

    @BindView(R.id.txt_zone)
    lateinit var txtZone: TextView

    @BindView(R.id.txt_average)
    lateinit var txtAverage: TextView

    @BindView(R.id.txt_current_date)
    lateinit var txtCurrentDate: TextView

    @BindView(R.id.img_next)
    lateinit var imgNext: ImageView

    @BindView(R.id.img_prev)
    lateinit var imgPrev: ImageView

    @BindView(R.id.img_nutrition_clear_zone_indicator)
    lateinit var imgNutritionClearZoneIndicator: ImageView

    @BindView(R.id.btn_prev)
    lateinit var btnPrev: ImageView

    @BindView(R.id.btn_next)
    lateinit var btnNext: ImageView

    @BindView(R.id.layout_prev)
    lateinit var layoutPrev: FrameLayout

    @BindView(R.id.layout_next)
    lateinit var layoutNext: FrameLayout

    @BindView(R.id.view_date_container)
    lateinit var viewDateContainer: View

    @BindView(R.id.progress_points)
    lateinit var progressPoints: ProgressCircleView

    @BindView(R.id.img_background)
    lateinit var imgBackground: ImageView

    @BindView(R.id.img_curve)
    lateinit var imgCurve: ImageView

    @BindView(R.id.view_gradient)
    lateinit var viewGradient: View

    @BindView(R.id.view_background)
    lateinit var viewBackground: View

    /**
     * Held as nullable, so refreshHeaderUI skips recolouring it when no view is bound.
     */
    @JvmField
    @BindView(R.id.view_start_of_curve)
    var viewStartOfCurve: View? = null

    @BindView(R.id.layout_star_container)
    lateinit var layoutStarContainer: FrameLayout

    @BindView(R.id.appbar)
    lateinit var appbar: AppBarLayout

    /**
     * Assigned in onCreate before any observer or click handler can use it.
     */
    private lateinit var model: NutritionPlanEntryPointsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nutrition_entry_points)
        model = obtainViewModel(NutritionPlanEntryPointsViewModel::class.java)

        ServiceLocator.tracking.trackNutritionPointEntryScreen(this)

        // Observers use this activity as lifecycle owner, so callbacks arrive only while it is
        // active and stop when it is destroyed.
        observeForNotifications(model)
        observeForHeader(model)

        Draw.load(R.drawable.rounded_background)
            .colorRes(R.color.primaryText)
            .asBackground(txtCurrentDate)

        // A fragment is restored only when the activity is recreated. On a first launch a new one is
        // shown here.
        val savedFragment = getSavedFragment(savedInstanceState, NutritionPlanEntryPointsFragment::class.java)
        if (savedFragment != null) {
            showFragment(savedFragment, false)
        } else {
            showFragment(NutritionPlanEntryPointsFragment(), false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with getSavedFragment in onCreate, which reuses the fragment saved here after
        // recreation.
        saveCurrentFragment(outState)
    }

    private fun observeForHeader(model: NutritionPlanEntryPointsViewModel) {
        // The emitted index is ignored and the model is asked for neighbours instead. When
        // isTherePrevDate returns false, both btnPrev and its surrounding layoutPrev are disabled.
        model.currentIndex.observe(this, Observer {
            btnPrev.isEnabled = model.isTherePrevDate()
            btnNext.isEnabled = model.isThereNextDate()
            layoutPrev.isEnabled = model.isTherePrevDate()
            layoutNext.isEnabled = model.isThereNextDate()
            txtCurrentDate.text = DateHelper.formatForNutrition(model.getCurrentDateInMillis())
        })
        // Null emissions are skipped. The total becomes the circle's maximum, against which
        // pointsCurrentDate is drawn.
        model.totalPointsCurrentDate.observe(this, Observer { maxProgress ->
            maxProgress?.let { progressPoints.animateBackgroundAndSetMax(it) }
        })
        model.pointsCurrentDate.observe(this, Observer { valueProgress ->
            valueProgress?.let {
                progressPoints.setValueAndAnimateDifference(valueProgress)
                // the star is shown from 15 points on
                if (valueProgress >= 15)
                    layoutStarContainer.animate().alpha(1f)
                else
                    layoutStarContainer.animate().alpha(0f)

            }
        })
        model.average.observe(this, Observer { average ->
            average?.let {
                // Builds a DTO holding only the average, so the zone text comes from
                // getZoneStringRes, the rule a full plan uses.
                val nutritionPlan = NutritionPlanV1Dto.builder().withAverage(average).build()
                // The rounded average both picks the plural form and is the shown number. With
                // roundToInt, 2.5 becomes 3 and 2.4 becomes 2.
                txtAverage.text = resources.getQuantityString(R.plurals.nutrition_average, average.roundToInt(), average.roundToInt())
                txtZone.setText(nutritionPlan.getZoneStringRes())
            }
        })

        // Non-null plans restyle the header. Until the first one arrives the app bar keeps
        // whatever visibility the layout gives it.
        model.nutritionPlan.observe(this, Observer { nutritionPlan ->
            nutritionPlan?.let { refreshHeaderUI(nutritionPlan) }
        })
    }

    /**
     * The dark program colour tints the chevrons, the date container and the date text. The main
     * program colour fills the background, the curve and the top of the gradient.
     */
    private fun refreshHeaderUI(nutritionPlan: NutritionPlanV1Dto) {
        val nutritionProgram = nutritionPlan.nutritionProgram
        Draw.loadVector(R.drawable.ic_chevron_left)
            .colorRes(nutritionProgram.getDarkColorRes())
            .into(imgPrev)
        Draw.loadVector(R.drawable.ic_chevron_right)
            .colorRes(nutritionProgram.getDarkColorRes())
            .into(imgNext)
        // The star always uses a fixed translucent white, whatever the program.
        Draw.loadVector(R.drawable.ic_star)
            .colorRes(R.color.background_white_45)
            .into(imgNutritionClearZoneIndicator)
        imgBackground.setImageResource(nutritionProgram.getDrawableRes())
        setCurveColorFilter(nutritionProgram.getColorRes())
        viewDateContainer.setBackgroundResource(nutritionProgram.getDarkColorRes())
        txtCurrentDate.setTextColor(ContextCompat.getColor(this@NutritionPlanEntryPointsActivity, nutritionProgram.getDarkColorRes()))
        viewBackground.setBackgroundResource(nutritionProgram.getColorRes())
        viewStartOfCurve?.setBackgroundResource(nutritionProgram.getColorRes())
        // Fades from the program colour at the top to transparent at the bottom.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(this@NutritionPlanEntryPointsActivity, nutritionProgram.getColorRes()),
                ContextCompat.getColor(this@NutritionPlanEntryPointsActivity, android.R.color.transparent)
            )
        )
        viewGradient.background = gradientDrawable
        // The only place the app bar is made visible.
        appbar.visibility = View.VISIBLE
    }

    /**
     * For example, a colour with red 255, green 128 and blue 0 keeps red unchanged, scales green
     * by about 0.5 and removes blue entirely.
     */
    private fun setCurveColorFilter(colorResId: Int) {
        val color = ContextCompat.getColor(this@NutritionPlanEntryPointsActivity, colorResId)
        // scales each colour channel of the curve image by the given colour, alpha unchanged
        val colorMatrix = floatArrayOf(
            Color.red(color) / 255.toFloat(), 0f, 0f, 0f, 0f,
            0f, Color.green(color) / 255.toFloat(), 0f, 0f, 0f,
            0f, 0f, Color.blue(color) / 255.toFloat(), 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        )
        // The filter goes on the drawable, not on the ImageView, so it tints whatever image
        // imgCurve currently holds.
        imgCurve.drawable.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    private fun observeForNotifications(model: NutritionPlanEntryPointsViewModel) {
        model.nutritionNotifier.observe(this,
            Observer { notif ->
                notif?.let {
                    // The colour comes from the nutritionPlanManager in ServiceLocator, not from
                    // the view model's nutritionPlan.
                    val nutritionPlanManager = ServiceLocator.nutritionPlanManager

                    // Falls back to nutrition_green_zone_fit when the manager has no plan or the
                    // plan has no program.
                    val resId = nutritionPlanManager.nutritionPlan?.nutritionProgram?.let { nutritionProgram ->
                        nutritionProgram.getColorRes()
                    } ?: R.color.nutrition_green_zone_fit

                    val snackbar = Snackbar.make(
                        viewContent, notif, Snackbar.LENGTH_LONG
                    )
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(viewContent.context, resId))
                    snackbar.show()
                    // Clearing after showing stops the same message from appearing again when
                    // LiveData re-delivers its last value, for example to the new observer after
                    // recreation.
                    model.cleanNotifier()
                }
            })
    }

    @OnClick(R.id.btn_prev)
    fun onBtnPrevClicked() {
        // Only changes the view model. The header then refreshes through the currentIndex
        // observer.
        model.moveToPrevDate()
    }

    @OnClick(R.id.btn_next)
    fun onBtnNextClicked() {
        // Same flow as onBtnPrevClicked. Whether a next date exists is checked by the observer
        // through isThereNextDate.
        model.moveToNextDate()
    }

    @OnClick(R.id.btn_close)
    fun onCloseClicked() {
        finish()
    }

    companion object {

        /**
         * JvmStatic so Java callers can call newIntent on the class directly. The intent is built
         * by BaseActivity.newIntent for this activity class.
         */
        @JvmStatic
        fun newIntent(): Intent = BaseActivity.newIntent(
            NutritionPlanEntryPointsActivity::class.java
        )
    }
}
