// Stand-in for MPAndroidChart (see data/Data.kt): the chart view base. It lays out a content rectangle
// inside its offsets, draws the subclass's data there, the highlighted values and the marker, and turns a
// tap into a highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Lays out a content rectangle, draws the subclass's chart and then the marker for each highlight,
 * and turns a lifted finger into a highlight. It draws neither the legend nor the description it
 * holds, both of which MPAndroidChart draws. Its touch handling only picks values on a tap, with
 * none of MPAndroidChart's drag, fling or pinch gestures. Its onLayout places no child views,
 * unlike MPAndroidChart's.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private boolean drawMarkers = true;
    private boolean touchEnabled = true;
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final ChartAnimator animator = new ChartAnimator(() -> {
        postInvalidate();
        return kotlin.Unit.INSTANCE;
    });
    protected Highlight[] highlighted = new Highlight[0];
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected float minOffset = 15f;
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null, 0);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        highlighted = new Highlight[0];
        notifyDataSetChanged();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        if (marker != null) marker.setChartView(this);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void animateY(int durationMillis) {
        animator.animateY(durationMillis);
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setExtraLeftOffset(float dp) {
        extraLeft = dp;
    }

    public void setExtraTopOffset(float dp) {
        extraTop = dp;
    }

    public void setExtraRightOffset(float dp) {
        extraRight = dp;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottom = dp;
    }

    public float getExtraBottomOffset() {
        return extraBottom;
    }

    public void setMinOffset(float dp) {
        minOffset = dp;
    }

    /** Sets the content rectangle for the new data when the chart has a size, so that it is known before the next draw. */
    public void notifyDataSetChanged() {
        if (mData != null && mData.getEntryCount() > 0 && getWidth() > 0) calculateOffsets();
        invalidate();
    }

    /** A null highlight clears the selection; the listener is told when callListener is true. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : entryFor(high);
        highlighted = e == null ? new Highlight[0] : new Highlight[]{high};
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    protected Entry entryFor(Highlight high) {
        if (high.getDataSetIndex() >= mData.getDataSetCount()) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        return set.getEntryCount() == 0 ? null : set.getEntryForXValue(high.getX(), high.getY());
    }

    /** Sets the content rectangle; subclasses add room for their axis labels. */
    protected void calculateOffsets() {
        float min = Utils.convertDpToPixel(minOffset);
        viewPortHandler.setChartDimens(getWidth(), getHeight(),
                min + Utils.convertDpToPixel(extraLeft), min + Utils.convertDpToPixel(extraTop),
                min + Utils.convertDpToPixel(extraRight), min + Utils.convertDpToPixel(extraBottom));
    }

    protected abstract void drawChart(Canvas canvas);

    /** The highlight nearest to a tap at (x, y), or null when there is none. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notifyDataSetChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (!noDataText.isEmpty()) {
                labelPaint.setColor(Color.rgb(247, 189, 51));
                labelPaint.setTextSize(Utils.convertDpToPixel(12f));
                labelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, labelPaint);
            }
            return;
        }
        calculateOffsets();
        drawChart(canvas);
        if (drawMarkers && marker != null) {
            for (Highlight high : highlighted) {
                Entry e = entryFor(high);
                if (e == null) continue;
                marker.refreshContent(e, high);
                marker.draw(canvas, high.getDrawX(), high.getDrawY());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
