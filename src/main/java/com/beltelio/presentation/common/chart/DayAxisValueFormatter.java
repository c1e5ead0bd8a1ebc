/*
 * Turns chart x-axis values, counted in whole days since 1970, into day-and-short-month labels in
 * the default locale, with the date computed in UTC.
 */
package com.beltelio.presentation.common.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DayAxisValueFormatter implements IAxisValueFormatter {

	@Override
	public String getFormattedValue(final float value, final AxisBase axis) {
		final Calendar calendar = Calendar.getInstance();
		final SimpleDateFormat dateFormat = new SimpleDateFormat("dd. MMM", Locale.getDefault());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// value is the number of days since 1970
		calendar.setTimeInMillis(((int) value) * 1000L * 60L * 60L * 24L);
		return dateFormat.format(calendar.getTime());
	}
}
