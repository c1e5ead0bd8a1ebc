/*
 * Shows a bottom sheet with two number pickers for the integer and fraction parts of an editable
 * unit's rounded value. Their ranges come from the unit, which also supplies the separator, the
 * suffix and the title. OK sends both picked UnitText values and the unit's unit system to
 * onResult and then dismisses the sheet. Cancel only dismisses it. Its width and peek height are
 * adjusted once the sheet container exists.
 */
package com.beltelio.presentation.common.units

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.fractionPart
import com.beltelio.presentation.common.extensions.integerPart
import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.ViewUnitBottomSheetBinding

import beltelio.rest.dto.common.UnitSystem

class UnitBottomSheetDialog(
    context: Context,
    unit: BaseEditableUnit,
    onResult: (UnitText, UnitText, UnitSystem) -> Unit,
) : BottomSheetDialog(context) {
    private val textSize = R.dimen.number_picker_small_text_size
    private val rowHeight = R.dimen.number_picker_small_height
    private lateinit var binding: ViewUnitBottomSheetBinding

    init {
        // The view is inflated against the window's root only to resolve layout params, and
        // setContentView attaches it.
        binding = ViewUnitBottomSheetBinding.inflate(
            LayoutInflater.from(context),
            window!!.decorView.rootView as ViewGroup,
            false,
        )
        setContentView(binding.root)

        setCancelable(false)
        setCanceledOnTouchOutside(true)

        val selectionColor = binding.root.color(de.beltelio.app.beltelio.R.color.primary03)
        binding.viewSelection.setBackgroundColor(selectionColor)
        // The alpha value 0x14 is 20 of 255, so the selection band is a faint tint of the primary
        // color.
        binding.viewSelection.background.alpha = 0x14

        val integerValue: Double = unit.roundedUnitValue.integerPart().toDouble()
        val fractionValue: Double = unit.roundedUnitValue.fractionPart()

        val integerRange = unit.integerRange
        val fractionRange = unit.fractionRange

        binding.pickerIntegerValue.setup(integerRange, integerValue, textSize, rowHeight)
        binding.pickerFractionValue.setup(
            fractionRange,
            fractionValue,
            textSize,
            rowHeight,
        )

        // With a single fraction value there is nothing to choose, so the fraction picker and
        // separator are hidden. onResult still receives the fraction picker's value.
        if (fractionRange.values.size == 1) {
            binding.pickerFractionValue.isGone = true
            binding.txtSeparator.isGone = true
        }

        unit.setSeparatorText(binding.txtSeparator)
        binding.txtSuffix.text = unit.suffix
        binding.txtTitle.setText(unit.pleaseEnterStringRes)

        binding.btnOK.setOnClickListener {
            onResult(
                binding.pickerIntegerValue.getValue(),
                binding.pickerFractionValue.getValue(),
                unit.unitSystem,
            )
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // The parent is the sheet container, which exists only after setContentView, so this step
        // must follow it.
        val parent = binding.root.parent as View
        parent.setBackgroundResource(R.drawable.bottom_sheet_background)

        if (context.deviceIsTablet) {
            parent.layoutParams.width =
                binding.root.dimen(R.dimen.tablet_centered_content_width)
        }

        val behavior = BottomSheetBehavior.from(parent)

        // The content height is measured only after layout, so the peek height is set on show.
        // Making it the full height shows the whole sheet at once.
        setOnShowListener {
            behavior.peekHeight = binding.root.height
        }
    }
}
