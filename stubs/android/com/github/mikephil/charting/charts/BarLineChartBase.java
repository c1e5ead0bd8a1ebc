// Stand-in for MPAndroidChart (see data/Data.kt): a chart with an x axis and two y axes. It maps the
// visible x range and the y axis range onto the content rectangle and draws axis labels and grid lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;


/**
 * Maps the visible x range and each y axis range onto the content rectangle and draws labels and
 * grid lines. Nothing here pans or zooms by touch, so the drag, scale and pinch-zoom flags change
 * nothing, where MPAndroidChart pans and zooms with them. The grid-background flag is stored but
 * never drawn, unlike MPAndroidChart, which fills the content area when it is on. The y range is
 * the data range or the set bounds with no room added, whereas MPAndroidChart pads it by default
 * by 10% above and below.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private boolean drawGridBackground = false;
    /** The widest x range shown at once; 0 or less shows all. */
    private float visibleXRangeMaximum = -1f;
    /** The left edge of the visible x range when it is narrower than the data; NaN follows the data. */
    private float viewXStart = Float.NaN;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        viewXStart = Float.NaN;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /** Scrolls so that the visible x range starts at xValue (when it is narrower than the data). */
    public void moveViewToX(float xValue) {
        viewXStart = xValue;
        invalidate();
    }

    /** The x range of the data including what a subclass adds at both ends. */
    protected float dataXMin() {
        return mData.getXMin();
    }

    protected float dataXMax() {
        return mData.getXMax();
    }

    /** The y range of the data on the given axis side. */
    protected abstract float[] dataYRange(YAxis.AxisDependency axis);

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        float left = viewPortHandler.contentLeft();
        float top = viewPortHandler.contentTop();
        float right = getWidth() - viewPortHandler.contentRight();
        float bottom = getHeight() - viewPortHandler.contentBottom();
        if (axisLeft.isEnabled()) left += labelWidth(axisLeft);
        if (axisRight.isEnabled()) right += labelWidth(axisRight);
        if (xAxis.isEnabled()) {
            float height = Utils.convertDpToPixel(xAxis.getTextSize()) * 1.5f;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += height;
            else top += height;
        }
        viewPortHandler.setChartDimens(getWidth(), getHeight(), left, top, right, bottom);
        prepareTransformers();
    }

    private float labelWidth(YAxis axis) {
        float[] range = axisRange(axis);
        labelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        return labelPaint.measureText(axis.getValueFormatter().getFormattedValue(range[1], axis)) + Utils.convertDpToPixel(8f);
    }

    private float[] axisRange(YAxis axis) {
        float[] data = dataYRange(axis.getAxisDependency());
        return axis.range(data[0], data[1]);
    }

    private float[] visibleXRange() {
        float[] range = xAxis.range(dataXMin(), dataXMax());
        float min = range[0];
        float max = range[1];
        if (visibleXRangeMaximum > 0f && max - min > visibleXRangeMaximum) {
            float start = Float.isNaN(viewXStart) ? min : Math.max(min, Math.min(viewXStart, max - visibleXRangeMaximum));
            return new float[]{start, start + visibleXRangeMaximum};
        }
        return new float[]{min, max};
    }

    private void prepareTransformers() {
        float[] x = visibleXRange();
        float[] left = axisRange(axisLeft);
        float[] right = axisRange(axisRight);
        leftTransformer.prepare(x[0], x[1], left[0], left[1]);
        leftTransformer.setInverted(axisLeft.isInverted());
        rightTransformer.prepare(x[0], x[1], right[0], right[1]);
        rightTransformer.setInverted(axisRight.isInverted());
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, leftTransformer, true);
        drawYAxis(canvas, axisRight, rightTransformer, false);
        int save = canvas.save();
        canvas.clipRect(viewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restoreToCount(save);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        float[] range = visibleXRange();
        float step = labelStep(xAxis, range[1] - range[0]);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        setupPaints(xAxis);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom ? viewPortHandler.contentBottom() + labelPaint.getTextSize() * 1.2f
                : viewPortHandler.contentTop() - labelPaint.getTextSize() * 0.4f;
        for (float v = (float) Math.ceil(range[0] / step) * step; v <= range[1]; v += step) {
            float px = leftTransformer.pixelX(v);
            if (xAxis.isDrawGridLines()) {
                canvas.drawLine(px, viewPortHandler.contentTop(), px, viewPortHandler.contentBottom(), gridPaint);
            }
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v, xAxis), px, labelY, labelPaint);
        }
        if (xAxis.isDrawAxisLine()) {
            float y = bottom ? viewPortHandler.contentBottom() : viewPortHandler.contentTop();
            canvas.drawLine(viewPortHandler.contentLeft(), y, viewPortHandler.contentRight(), y, gridPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer transformer, boolean left) {
        if (!axis.isEnabled()) return;
        float[] range = axisRange(axis);
        float step = labelStep(axis, range[1] - range[0]);
        setupPaints(axis);
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? viewPortHandler.contentLeft() - Utils.convertDpToPixel(4f)
                : viewPortHandler.contentRight() + Utils.convertDpToPixel(4f);
        for (float v = (float) Math.ceil(range[0] / step) * step; v <= range[1]; v += step) {
            float py = transformer.pixelY(v);
            if (axis.isDrawGridLines()) {
                canvas.drawLine(viewPortHandler.contentLeft(), py, viewPortHandler.contentRight(), py, gridPaint);
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), labelX, py + labelPaint.getTextSize() / 3f, labelPaint);
        }
        if (axis.isDrawAxisLine()) {
            float x = left ? viewPortHandler.contentLeft() : viewPortHandler.contentRight();
            canvas.drawLine(x, viewPortHandler.contentTop(), x, viewPortHandler.contentBottom(), gridPaint);
        }
    }

    private void setupPaints(AxisBase axis) {
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        labelPaint.setTypeface(axis.getTypeface());
        gridPaint.setColor(axis.getAxisLineColor());
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /** At most labelCount labels, on multiples of the granularity. */
    private static float labelStep(AxisBase axis, float range) {
        float granularity = axis.getGranularity() > 0f ? axis.getGranularity() : 1f;
        int count = Math.max(axis.getLabelCount(), 1);
        float raw = range / count;
        return Math.max(granularity, (float) Math.ceil(raw / granularity) * granularity);
    }
}
