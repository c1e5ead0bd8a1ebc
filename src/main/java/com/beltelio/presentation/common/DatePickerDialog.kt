/*
 * Shows an alert dialog that wraps a date picker inflated from a layout, with OK and cancel
 * buttons wired back to the dialog itself. The picked date is read through selectedLocalDate. The
 * year, month and day are saved into the instance-state bundle and put back into the picker on
 * restore.
 */
package com.beltelio.presentation.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import com.beltelio.shared.R
import kotlinx.datetime.LocalDate

/**
 * A simple dialog containing an [DatePicker].
 */
class DatePickerDialog(context: Context, year: Int, monthOfYear: Int, dayOfMonth: Int) : AlertDialog(context, R.style.Beltelio_AlertDialog), DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    lateinit var datePicker: DatePicker

    init {
        val themeContext = this.context
        val inflater = LayoutInflater.from(themeContext)
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.dialog_date, null)
        setView(view)
        setButton(DialogInterface.BUTTON_POSITIVE, themeContext.getString(R.string.ok), this)
        setButton(DialogInterface.BUTTON_NEGATIVE, themeContext.getString(R.string.cancel), this)

        datePicker = view.findViewById(R.id.date_picker)
        // The month here is zero-based, as DatePicker expects, and passing this makes
        // onDateChanged run on each change.
        datePicker.init(year, monthOfYear, dayOfMonth, this)

        // Blocks focus from the picker's child views, so its fields are not focused for editing.
        datePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    val selectedLocalDate: LocalDate
        get() = LocalDate(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // The positive button only clears focus. The negative button calls cancel, so any
            // cancel listener is notified.
            DialogInterface.BUTTON_POSITIVE -> datePicker.clearFocus()
            DialogInterface.BUTTON_NEGATIVE -> cancel()
        }
    }

    override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        datePicker.init(year, month, dayOfMonth, this)
    }

    override fun onSaveInstanceState(): Bundle {
        val bundle = super.onSaveInstanceState()
        bundle.putInt(ARG_YEAR, datePicker.year)
        bundle.putInt(ARG_MONTH, datePicker.month)
        bundle.putInt(ARG_DAY, datePicker.dayOfMonth)
        return bundle
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val year = savedInstanceState.getInt(ARG_YEAR)
        val month = savedInstanceState.getInt(ARG_MONTH)
        val day = savedInstanceState.getInt(ARG_DAY)
        // Missing keys read as 0, and the stored month is zero-based like the picker's.
        datePicker.init(year, month, day, this)
    }

    companion object {
        private const val ARG_YEAR = "ARG_YEAR"
        private const val ARG_MONTH = "ARG_MONTH"
        private const val ARG_DAY = "ARG_DAY"
    }

}
