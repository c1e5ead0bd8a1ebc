/*
 * Shows a nutrition-points screen: a collapsing header with date navigation, a points progress
 * bar, the average with its zone, and colours taken from the plan's program, over a fragment that
 * fills the content container. All header state comes from NutritionEnterPointsViewModel, whose
 * observable values the activity watches after obtaining the model in onCreate. Taps on the
 * previous and next areas go back to the model, which changes the current index, and the header
 * observers then redraw. Theming waits for the nutrition plan to arrive, and the app bar is made
 * visible only once that styling is applied.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.getRelativeDayOrFullDateString
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.appbar.AppBarExpandableTitleVisible
import com.beltelio.presentation.features.appbar.BaseAppBar
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.nutrition.colorRes
import com.beltelio.presentation.features.nutrition.darkColorRes
import com.beltelio.presentation.features.nutrition.drawableRes
import com.beltelio.presentation.features.nutrition.getZoneStringRes
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ActivityNutritionEntryPointsBinding
import com.beltelio.shared.R as SharedR
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.math.abs
import kotlin.math.roundToInt

class NutritionEnterPointsActivity : BaseMobileActivity() {

  override var appBarPortrait: BaseAppBar = AppBarExpandableTitleVisible()

  /**
   * Assigned in onCreate before any observer or click listener uses it, so reaching it earlier
   * throws.
   */
  private lateinit var model: NutritionEnterPointsViewModel

  /**
   * Inflated on first access, which is the setContentView call, so every later binding reference
   * sees the same views.
   */
  private val binding by lazy { ActivityNutritionEntryPointsBinding.inflate(layoutInflater) }

  companion object {
    fun newIntent(): Intent = newIntent(NutritionEnterPointsActivity::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    // The model must exist before the two observe helpers run, since they subscribe to its values
    // with this activity as lifecycle owner.
    model = obtainViewModel(NutritionEnterPointsViewModel::class.java)

    observeForNotifications(model)
    observeForHeader(model)

    Draw.load(R.drawable.rounded_background).colorRes(R.color.text_primary).asBackground(binding.txtCurrentDate)

    binding.layoutPrev.setOnClickListener { model.moveToPrevDate() }
    binding.layoutNext.setOnClickListener { model.moveToNextDate() }

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.title = ""
    setHomeAsCloseWhite()

    // The offset runs from 0 down to minus the scroll range, so alpha is the collapsed fraction;
    // for example, offset -150 with range 300 gives 0.5 and leaves the three header texts at half
    // opacity.
    binding.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
      val alpha: Float = abs(verticalOffset / appBarLayout.totalScrollRange.toFloat())
      binding.txtAverage.alpha = 1.0f - alpha
      binding.txtChooseGoal.alpha = 1.0f - alpha
      binding.txtZone.alpha = 1.0f - alpha
    }

    // Only on a fresh start; after recreation the fragment manager restores the existing fragment,
    // so adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      configureAndRefreshAppBar(showFragmentInContainer(NutritionEnterPointsFragment(), addToBackStack = false))
    }
  }

  private fun observeForHeader(model: NutritionEnterPointsViewModel) {
    with(model) {
      currentIndex.observe(this@NutritionEnterPointsActivity) {
        // Each index change re-checks both directions and enables the arrow button and its
        // surrounding layout together.
        binding.btnPrev.isEnabled = isTherePrevDate()
        binding.btnNext.isEnabled = isThereNextDate()
        binding.layoutPrev.isEnabled = isTherePrevDate()
        binding.layoutNext.isEnabled = isThereNextDate()
        // The stored epoch milliseconds become a calendar date in the device's current time zone
        // before being shown as a relative or full date.
        binding.txtCurrentDate.text = Instant.fromEpochMilliseconds(model.currentDateInMillis)
            .toLocalDateTime(TimeZone.currentSystemDefault()).date
            .getRelativeDayOrFullDateString(this@NutritionEnterPointsActivity)
      }
      totalPointsCurrentDate.observe(this@NutritionEnterPointsActivity) {
        it?.let { maxValue -> binding.progressPoints.animateBackgroundAndSetMax(maxValue) }
      }
      pointsCurrentDate.observe(this@NutritionEnterPointsActivity) {
        it?.let { pointsCurrentDate ->
          binding.progressPoints.setValueAndAnimateDifference(pointsCurrentDate)
          // The star fades in from 15 points upward: 14 hides it, 15 shows it.
          if (pointsCurrentDate >= 15) {
            binding.layoutStarContainer.animate().alpha(1f)
          } else {
            binding.layoutStarContainer.animate().alpha(0f)
          }
        }
      }
      average.observe(this@NutritionEnterPointsActivity) { average ->
        average?.let { avg ->
          val nutritionPlanTmp = NutritionPlanV1Dto.builder().withAverage(avg).build()
          // The rounded average both picks the plural form and fills the number; for example, 7.6
          // becomes 8.
          binding.txtAverage.text = resources.getQuantityString(SharedR.plurals.nutrition_average, avg.roundToInt(), avg.roundToInt())
          binding.txtZone.setText(nutritionPlanTmp.getZoneStringRes())
        }
      }
      nutritionPlan.observe(this@NutritionEnterPointsActivity) { nutritionPlan ->
        nutritionPlan?.let {
          refreshHeaderUI(it)
        }
      }
    }
  }

  private fun observeForNotifications(model: NutritionEnterPointsViewModel) {
    // Null values are ignored, and the notifier is cleared after showing, so a re-delivered value
    // does not repeat the snackbar.
    model.nutritionNotifier.observe(this) {
      it?.let { msg ->
        Snackbar.make(findViewById<View>(android.R.id.content), msg, Snackbar.LENGTH_LONG).asPrimary().show()
        model.cleanNotifier()
      }
    }
  }

  /**
   * Applies the program's normal and dark colours to the arrows, date chip, background and curve,
   * then reveals the app bar.
   */
  private fun refreshHeaderUI(nutritionPlan: NutritionPlanV1Dto) {
    val nutritionProgram = nutritionPlan.nutritionProgram
    //icons
    Draw.loadVector(SharedR.drawable.ic_chevron_left).colorRes(nutritionProgram.darkColorRes).into(binding.imgPrev)
    Draw.loadVector(R.drawable.ic_chevron_right).colorRes(nutritionProgram.darkColorRes).into(binding.imgNext)
    Draw.loadVector(SharedR.drawable.ic_star).colorRes(SharedR.color.white_50).into(binding.imgNutritionClearZoneIndicator)
    //background
    binding.imgBackground.setImageResource(nutritionProgram.drawableRes)
    //curve at the top
    setCurveColorFilter(nutritionProgram.colorRes)
    //background selected date
    binding.viewDateContainer.setBackgroundResource(nutritionProgram.darkColorRes)
    binding.txtCurrentDate.setTextColor(ContextCompat.getColor(this, nutritionProgram.darkColorRes))
    //background
    binding.viewBackground.setBackgroundResource(nutritionProgram.colorRes)
    // This view is nullable in the binding, so it is present only in some layout variants and is
    // tinted only when it exists.
    binding.viewStartOfCurve?.setBackgroundResource(nutritionProgram.colorRes)
    //appbar visible after layout setup
    binding.appbar.setVisibility(View.VISIBLE)
  }

  /**
   * The matrix scales red, green and blue by the target colour's components over 255 and keeps
   * alpha, so a white pixel becomes exactly that colour; a component of 128 cuts its channel to
   * about half.
   */
  private fun setCurveColorFilter(colorId: Int) {
    val rgb: Int = ContextCompat.getColor(this, colorId)
    binding.imgCurve.drawable.colorFilter = ColorMatrixColorFilter(
        floatArrayOf(
            Color.red(rgb) / 255f, 0f, 0f, 0f, 0f,
            0f, Color.green(rgb) / 255f, 0f, 0f, 0f,
            0f, 0f, Color.blue(rgb) / 255f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        )
    )
  }

  /**
   * The home button is shown as a close icon and leaves the screen through the normal back
   * handling.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      onBackPressed()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }
}
