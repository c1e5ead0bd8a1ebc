// Stand-in for MPAndroidChart (see data/Data.kt): a line chart; each data set is drawn as a line through
// its entries, with an optional fill below it and circles on the entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each data set as a line with an optional fill and plain filled circles, but draws no value
 * text, no circle holes and no highlight lines, all of which MPAndroidChart draws by default.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float[] dataYRange(YAxis.AxisDependency axis) {
        return new float[]{mData.getYMin(), mData.getYMax()};
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            LineDataSet style = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = t.pixelX(e.getX());
                float py = t.pixelY(e.getY() * animator.getPhaseY());
                if (i == 0) line.moveTo(px, py);
                else line.lineTo(px, py);
            }
            if (style != null && style.isDrawFilled()) {
                Path fill = new Path(line);
                fill.lineTo(t.pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), viewPortHandler.contentBottom());
                fill.lineTo(t.pixelX(set.getEntryForIndex(0).getX()), viewPortHandler.contentBottom());
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(style.getFillColor());
                paint.setAlpha(style.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(Utils.convertDpToPixel(style != null ? Math.max(style.getLineWidth(), 0.2f) : 1f));
            canvas.drawPath(line, paint);
            if (style != null && style.isDrawCircles()) {
                paint.setStyle(Paint.Style.FILL);
                float radius = Utils.convertDpToPixel(style.getCircleRadius());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    paint.setColor(style.getCircleColor());
                    canvas.drawCircle(t.pixelX(e.getX()), t.pixelY(e.getY() * animator.getPhaseY()), radius, paint);
                }
            }
        }
        for (Highlight high : highlighted) {
            ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            Transformer t = getTransformer(set.getAxisDependency());
            high.setDraw(t.pixelX(high.getX()), t.pixelY(high.getY()));
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData.getDataSetCount() == 0) return null;
        ILineDataSet set = mData.getDataSetByIndex(0);
        if (set.getEntryCount() == 0) return null;
        Entry e = set.getEntryForXValue(getTransformer(set.getAxisDependency()).valueX(x), Float.NaN);
        return new Highlight(e.getX(), e.getY(), 0, -1);
    }
}
