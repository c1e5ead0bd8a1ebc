/*
 * Builds the chart's single data set from a profile series: a filled line in the card colour. Each
 * measurement becomes one entry, with x as its day since 1970 and y as the value DtoHelper
 * extracts. The highlight flag switches to larger white circles and a stronger fill.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataPaged;
import de.beltelio.app.beltelio.util.helper.DtoHelper;

public class ChartLineData extends LineData {

	private final Context context;

	public ChartLineData(final Context context, final ProfileDataPaged profileData, final boolean highlight) {
		super();
		this.context = context;
		final LineDataSet d = createDataSet(profileData.getTitle(context), profileData.getCardColor(context), highlight);
		addDataSet(d);

		// Entries go into data set 0 in list order; the set is added before the loop so that index
		// exists.
		for (final Object measurement : profileData.getValues()) {
			final int xValue = DtoHelper.getDaySince1970FromDto(measurement);
			addEntry(new Entry(xValue, DtoHelper.getValueFromDto(measurement, profileData)), 0);
		}
	}

	private LineDataSet createDataSet(final String title, final int color, final boolean highlight) {
		// The set starts with no entry list, and the constructor fills it afterwards.
		final LineDataSet set = new LineDataSet(null, title);
		set.setAxisDependency(YAxis.AxisDependency.LEFT);
		if (highlight) {
			final int white = ContextCompat.getColor(context, R.color.white);
			// Fill alpha is out of 255: 100 for the highlighted style and 35 otherwise.
			set.setFillAlpha(100);
			set.setCircleRadius(7f);
			set.setCircleColor(white);
			set.setCircleHoleColor(white);
		} else {
			set.setFillAlpha(35);
			set.setCircleRadius(4f);
			set.setCircleColor(color);
			set.setCircleHoleColor(color);
		}
		set.setFillColor(color);
		set.setLineWidth(0f);
		set.setColor(color);
		set.setDrawValues(false);
		set.setDrawFilled(true);
		set.setDrawCircles(true);
		set.setLineWidth(0f);
		// The horizontal and vertical highlight lines are not drawn.
		set.setDrawHorizontalHighlightIndicator(false);
		set.setDrawVerticalHighlightIndicator(false);
		return set;
	}
}
