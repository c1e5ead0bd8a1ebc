// Stand-in for MPAndroidChart (see data/Data.kt): a bar chart; its renderer draws the bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * Draws bars through its renderer and picks a tapped bar, but isHighlightFullBarEnabled is fixed
 * at false here with no setter, where MPAndroidChart lets full-bar highlighting be turned on.
 */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return false;
    }

    @Override
    protected float dataXMin() {
        return mData.getXMin() - mData.getBarWidth() / 2f;
    }

    @Override
    protected float dataXMax() {
        return mData.getXMax() + mData.getBarWidth() / 2f;
    }

    @Override
    protected float[] dataYRange(YAxis.AxisDependency axis) {
        return new float[]{Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax())};
    }

    @Override
    protected void drawData(Canvas canvas) {
        renderer.drawData(canvas);
        if (highlighted.length > 0) renderer.drawHighlighted(canvas, highlighted);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData.getDataSetCount() == 0) return null;
        IBarDataSet set = mData.getDataSetByIndex(0);
        if (set.getEntryCount() == 0) return null;
        float xValue = getTransformer(set.getAxisDependency()).valueX(x);
        BarEntry e = set.getEntryForXValue(xValue, Float.NaN);
        if (Math.abs(e.getX() - xValue) > mData.getBarWidth() / 2f) return null;
        return new Highlight(e.getX(), e.getY(), 0, -1);
    }
}
