/*
 * Wraps the platform DatePickerDialog for Compose, converting between LocalDate and the picker's
 * year, month and day fields. The dialog is only built and remembered here, so the caller must
 * call show() on it.
 */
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
import java.time.ZoneId

@Composable
fun rememberDatePickerDialog(
    context: Context = LocalContext.current,
    date: LocalDate = LocalDate.now(),
    maxDate: LocalDate? = null,
    onDateSelected: (LocalDate) -> Unit
): Dialog {
    // remember has no keys, so the dialog is created once, and later changes to context, date,
    // maxDate or onDateSelected are not applied to it.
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
            // With a null maxDate the picker keeps its default upper bound.
            if (maxDate != null) {
                // Gives local midnight of maxDate in the device's time zone.
                datePicker.maxDate = maxDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            }
        }
    }
}
