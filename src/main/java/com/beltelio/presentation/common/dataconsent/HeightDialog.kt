/*
 * Builds an alert dialog for entering body height. An inflated unit input view shows a label in
 * its edit field and a tappable unit text that opens UnitBottomSheetDialog. The value picked there
 * is stored in the public heightUnit, and the unit text is refreshed. The BMI variant changes the
 * title and adds a message. shake animates the input view.
 */
package com.beltelio.presentation.common.dataconsent

import androidx.appcompat.view.ContextThemeWrapper
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputEditText
import com.beltelio.presentation.common.units.HeightUnit
import com.beltelio.presentation.common.units.UnitBottomSheetDialog
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.common.units.lengthEnum
import com.beltelio.presentation.entities.HeightType
import com.beltelio.shared.R


/**
 * The caller's context is wrapped in the Beltelio theme before the alert dialog style is applied.
 */
class HeightDialog(context: Context, heightType: HeightType) :
  AlertDialog(ContextThemeWrapper(context, R.style.Beltelio), de.beltelio.app.beltelio.R.style.Beltelio_AlertDialog) {

  /**
   * Inflated with the constructor's context parameter, not the themed dialog context.
   */
  private val editHeightView =
    View.inflate(context, de.beltelio.app.beltelio.R.layout.view_unit_input_field, null)

  /**
   * Null until a value is picked in the sheet; until then refreshUi shows the name of the current
   * unit system's length unit.
   */
  var heightUnit: HeightUnit? = null

  init {
    setTitle(
      if (heightType == HeightType.BMI) R.string.unlock_bmi_card
      else R.string.enter_height
    )

    if (heightType == HeightType.BMI)
      setMessage(context.getString(R.string.unlock_bmi_message))

    // The listener is empty, so the click does nothing beyond the dialog's own button handling.
    setButton(
      AlertDialog.BUTTON_POSITIVE,
      context.getString(R.string.settings_consent_vital_data_popup_on_positive)
    ) { _, _ -> }

    // Seeds the edit field with the height label string.
    editHeightView.findViewById<TextInputEditText>(de.beltelio.app.beltelio.R.id.editUnit).setText(R.string.height)

    editHeightView.findViewById<TextView>(de.beltelio.app.beltelio.R.id.txtUnit).setOnClickListener {
      showWeightBottomSheet()
    }

    setView(editHeightView)

    // Runs once here so the unit text shows the fallback name before any selection.
    refreshUi()
  }

  private fun refreshUi() {
    editHeightView.findViewById<TextView>(de.beltelio.app.beltelio.R.id.txtUnit).text =
      heightUnit?.stringInCurrentUnits ?: context.getString(currentUnitSystem.lengthEnum.stringRes)
  }

  private fun showWeightBottomSheet() {
    // Without an earlier pick, the sheet starts from HeightUnit.createDefault().
    val currentWeightUnit = heightUnit ?: HeightUnit.createDefault()

    UnitBottomSheetDialog(context, currentWeightUnit) { integerValue, fractionValue, _ ->
      heightUnit = HeightUnit(integerValue.value + fractionValue.value)
      refreshUi()
    }.show()
  }

  /**
   * Animates only the input view, not the whole dialog.
   */
  fun shake() {
    val shake = AnimationUtils.loadAnimation(context, R.anim.shake)

    editHeightView.startAnimation(shake)
  }
}
