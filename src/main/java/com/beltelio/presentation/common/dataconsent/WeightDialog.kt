/*
 * Builds a vital-data consent dialog that asks for body weight. An inflated unit input view shows
 * a label and a tappable unit text that opens UnitBottomSheetDialog. The picked value and unit
 * system are stored in the public weightUnit, and the text is refreshed. Positive and negative
 * buttons carry empty listeners, and shake animates the input view.
 */
package com.beltelio.presentation.common.dataconsent

import androidx.appcompat.view.ContextThemeWrapper
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputEditText
import com.beltelio.presentation.common.units.UnitBottomSheetDialog
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.common.units.weightEnum
import com.beltelio.shared.R


/**
 * The caller's context is wrapped in the Beltelio theme before the alert dialog style is applied.
 */
class WeightDialog(context: Context) :
  AlertDialog(ContextThemeWrapper(context, R.style.Beltelio), de.beltelio.app.beltelio.R.style.Beltelio_AlertDialog) {

  /**
   * Inflated with the constructor's context parameter, not the themed dialog context.
   */
  private val editWeightView =
    View.inflate(context, de.beltelio.app.beltelio.R.layout.view_unit_input_field, null)

  /**
   * Null until a value is picked; refreshUi then falls back to the name of the current unit
   * system's weight unit.
   */
  var weightUnit: WeightUnit? = null

  init {
    setTitle(R.string.settings_consent_vital_data_popup_on_title)
    setMessage(context.getString(R.string.settings_consent_vital_data_popup_on_message))

    setButton(
      AlertDialog.BUTTON_POSITIVE,
      context.getString(R.string.settings_consent_vital_data_popup_on_positive)
    ) { _, _ -> }

    // Both buttons have empty listeners, so each click does nothing beyond the dialog's own button
    // handling.
    setButton(
      AlertDialog.BUTTON_NEGATIVE,
      context.getString(R.string.settings_consent_vital_data_popup_on_negative)
    ) { _, _ -> }

    // The weight label comes from the app module's strings, unlike the other texts here, which use
    // the shared R.
    editWeightView.findViewById<TextInputEditText>(de.beltelio.app.beltelio.R.id.editUnit).setText(de.beltelio.app.beltelio.R.string.weight)

    editWeightView.findViewById<TextView>(de.beltelio.app.beltelio.R.id.txtUnit).setOnClickListener {
      showWeightBottomSheet()
    }

    setView(editWeightView)

    // Runs once here so the unit text shows the fallback name before any selection.
    refreshUi()
  }

  private fun refreshUi() {
    editWeightView.findViewById<TextView>(de.beltelio.app.beltelio.R.id.txtUnit).text =
      weightUnit?.stringInCurrentUnits ?: context.getString(currentUnitSystem.weightEnum.stringRes)
  }

  private fun showWeightBottomSheet() {
    // Without an earlier pick, the sheet starts from a default built for the current unit system.
    val currentWeightUnit = weightUnit ?: WeightUnit.createDefault(currentUnitSystem)

    UnitBottomSheetDialog(context, currentWeightUnit) { integerValue, fractionValue, unitSystem ->
      weightUnit = WeightUnit(integerValue.value + fractionValue.value, unitSystem)
      refreshUi()
    }.show()
  }

  /**
   * Animates only the input view, not the whole dialog.
   */
  fun shake() {
    val shake = AnimationUtils.loadAnimation(context, R.anim.shake)

    editWeightView.startAnimation(shake)
  }
}
