// Stand-in for MPAndroidChart (see ../data/Data.kt): the axes, their range, labels and lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * getAxisMinimum and getAxisMaximum give 0 when no bound is set, where MPAndroidChart gives the
 * range it computed from the data. setDrawLimitLinesBehindData does nothing here, while
 * MPAndroidChart stores the flag.
 */
public abstract class AxisBase extends ComponentBase {
    private float granularity = 1f;
    private int axisLineColor = Color.GRAY;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter = new DefaultAxisValueFormatter(1);
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private Float customMinimum;
    private Float customMaximum;

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public float getAxisMinimum() {
        return customMinimum != null ? customMinimum : 0f;
    }

    public void setAxisMinimum(float min) {
        customMinimum = min;
    }

    public float getAxisMaximum() {
        return customMaximum != null ? customMaximum : 0f;
    }

    public void setAxisMaximum(float max) {
        customMaximum = max;
    }

    /** The axis range: the set minimum and maximum where given, else the data's. */
    public float[] range(float dataMin, float dataMax) {
        return new float[]{customMinimum != null ? customMinimum : dataMin, customMaximum != null ? customMaximum : dataMax};
    }
}
