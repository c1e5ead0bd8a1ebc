/*
 * Chart marker that inflates the chart_marker layout, tints its circle with the given color and
 * centers itself on the highlighted point.
 */
package com.beltelio.presentation.common.chart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import de.beltelio.app.beltelio.R;

public class ChartMarkerView extends MarkerView {

    final ChartMarkerCircle circle;

    public ChartMarkerView(Context context, final int color) {
        super(context, R.layout.chart_marker);
        this.circle = (ChartMarkerCircle) findViewById(R.id.circle);
        this.circle.setColor(color);
    }

    @Override
    public MPPointF getOffset() {
        MPPointF offset = super.getOffset();
        // Shifting by minus half the size centers the marker over the point. The int cast
        // truncates, so a 25-pixel width gives -12.
        offset.x = (int) -(getWidth() / 2.0f);
        offset.y = (int) -(getHeight() / 2.0f);

        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

    }

}
