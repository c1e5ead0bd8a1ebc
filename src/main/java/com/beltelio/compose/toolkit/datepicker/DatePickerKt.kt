@file:JvmName("DatePickerKt")

package com.beltelio.compose.toolkit.datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.widget.DatePicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.time.LocalDate

/**
 * 86,400,000 ms. It is multiplied by a Long epoch day, so the product cannot overflow Int.
 */
private const val DAY_IN_MILLIS = 1000 * 60 * 60 * 24

@Composable
fun rememberDatePickerDialog(
    context: Context = LocalContext.current,
    date: LocalDate = LocalDate.now(),
    maxDate: LocalDate? = null,
    onDateSelected: (LocalDate) -> Unit
): Dialog {
    // There are no keys, so changes to date, maxDate or the callback after the first composition
    // are ignored.
    return remember {
        DatePickerDialog(
            context,
            { _: DatePicker, year: Int, month: Int, day: Int ->
                // DatePicker months are zero-based
                onDateSelected(LocalDate.of(year, month + 1, day))
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        ).apply {
            if (maxDate != null) {
                // Gives midnight UTC of maxDate, e.g. epoch day 1 is 86,400,000 ms.
                datePicker.maxDate = maxDate.toEpochDay() * DAY_IN_MILLIS
            }
        }
    }
}
