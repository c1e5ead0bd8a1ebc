/*
 * Renders a BMI value as a ring of colored arcs, with one equal slice per range in list order
 * starting at the top, and the number centered inside. setData and onSizeChanged both call
 * calculate, which sizes the ring, places the text and finds the range holding the value. onDraw
 * then thickens the arcs of that range's type and the text takes its color. In the layout editor
 * sample data is loaded so the view has something to show.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import de.beltelio.app.beltelio.R;

import beltelio.rest.dto.common.BodyMassIndexType;
import beltelio.rest.dto.v1.user.BodyMassIndexRangeV1Dto;
import beltelio.rest.dto.v1.user.BodyMassIndexV1Dto;

import java.util.Arrays;
import java.util.Locale;

public class BmiView extends View {
    /**
     * Shared with BmiRangeDrawable so dots and arcs of one category match.
     */
    public static final int COLOR_GREEN = Color.parseColor("#39BB6F");
    public static final int COLOR_YELLOW = Color.parseColor("#FACF1D");
    public static final int COLOR_RED = Color.parseColor("#BC203A");
    public static final int COLOR_ORANGE = Color.parseColor("#DF6514");
    private static final float DEFAULT_THIN_STROKE = 10f;
    private static final float DEFAULT_THICK_STROKE = 30f;
    BodyMassIndexV1Dto bmi;
    /**
     * Category of the last range that contained the value; it is never reset, so if new data
     * matches no range the previous type and text color stay.
     */
    BodyMassIndexType bmiType;
    Paint paint;
    TextPaint textPaint;
    final Rect textBounds = new Rect();
    String valueText = "";
    RectF circleRect = new RectF();
    float thinStroke = DEFAULT_THIN_STROKE;
    float thickStroke = DEFAULT_THICK_STROKE;

    public BmiView(Context context) {
        super(context);
        setup(null);
    }

    public BmiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public BmiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    /**
     * Attribute indices: 2 thin stroke, 1 thick stroke, 0 text size (default 40 px), 3 font
     * resource; font loading is skipped in the layout editor.
     */
    private void setup(@Nullable AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BmiView, 0, 0);
            try {
                thinStroke = typedArray.getFloat(2, DEFAULT_THIN_STROKE);
                thickStroke = typedArray.getFloat(1, DEFAULT_THICK_STROKE);
                textPaint.setTextSize(typedArray.getDimension(0, 40f));
                if (!isInEditMode()) {
                    int fontRes = typedArray.getResourceId(3, -1);
                    if (fontRes != -1) {
                        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), fontRes));
                    }
                }
            } finally {
                typedArray.recycle();
            }
        }

        if (isInEditMode()) {
            // 23.2 falls in the normal 21..26 range, so the editor preview shows the normal slice
            // thick and the text green.
            BodyMassIndexRangeV1Dto normal =
                    BodyMassIndexRangeV1Dto.builder().withMin(21).withMax(26).withType(BodyMassIndexType.NORMAL).build();
            BodyMassIndexRangeV1Dto under =
                    BodyMassIndexRangeV1Dto.builder().withMax(20).withType(BodyMassIndexType.UNDER_WEIGHT).build();
            BodyMassIndexRangeV1Dto over =
                    BodyMassIndexRangeV1Dto.builder().withMin(27).withMax(30).withType(BodyMassIndexType.OVER_WEIGHT).build();
            setData(BodyMassIndexV1Dto.builder()
                    .withValue(23.2f)
                    .withRanges(Arrays.asList(under, normal, over))
                    .build());
        }
    }

    public void setData(BodyMassIndexV1Dto bmi) {
        this.bmi = bmi;
        calculate();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculate();
    }

    private void calculate() {
        // The ring is inset by half the thick stroke so the widest arc stays inside; e.g. height
        // 200 and thick 30 give inset 15 and diameter 170, and on a 300 px wide view a rect from
        // (65, 15) to (235, 185).
        int outlineSize = (int) (thickStroke / 2f);
        float size = getHeight() - outlineSize * 2;
        float xOffset = (getWidth() - size) / 2;
        circleRect = new RectF(xOffset, outlineSize, xOffset + size, outlineSize + size);

        if (bmi != null) {
            // One decimal in the device locale, so 23.2 may read as "23,2".
            valueText = String.format(Locale.getDefault(), "%.1f", bmi.getValue());
            textPaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
            // Moves the bounds so the text is centered: the x term subtracts the glyph's own left
            // offset, and top ends up at the baseline y, which onDraw passes straight to drawText.
            textBounds.offsetTo((int) (getWidth() / 2f - textBounds.width() / 2f - (float) textBounds.left),
                    (int) (getHeight() / 2f + (float) textBounds.height() / 2f - (float) textBounds.bottom));

            for (BodyMassIndexRangeV1Dto range : bmi.getRanges()) {
                boolean inRange;
                // Both limits are inclusive, and a range without min is checked against max only.
                // Every range is tested, so a later match overrides an earlier one.
                if (range.getMin() != null && range.getMax() != null) {
                    inRange = bmi.getValue() >= range.getMin() && bmi.getValue() <= range.getMax();
                } else if (range.getMin() != null) {
                    inRange = bmi.getValue() >= range.getMin();
                } else {
                    inRange = bmi.getValue() <= range.getMax();
                }
                if (inRange) {
                    bmiType = range.getType();
                    textPaint.setColor(getColor(bmiType));
                }
            }
        }
    }

    private int getColor(@NonNull BodyMassIndexType type) {
        switch (type) {
            case NORMAL:
                return COLOR_GREEN;
            case UNDER_WEIGHT:
                return COLOR_YELLOW;
            case OVER_WEIGHT:
                return COLOR_ORANGE;
            case OBESE:
                return COLOR_RED;
            default:
                return COLOR_GREEN;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bmi != null) {
            // Integer division, so slices are whole degrees and any remainder stays empty: three
            // ranges give 120 each, seven give 51 each and leave a 3° gap before the top.
            int step = (360 / bmi.getRanges().size());
            for (int i = 0; i < bmi.getRanges().size(); i++) {
                BodyMassIndexRangeV1Dto range = bmi.getRanges().get(i);
                // Compared by type, so every range of the matched category is drawn thick.
                paint.setStrokeWidth(range.getType().equals(bmiType) ? thickStroke : thinStroke);
                paint.setColor(getColor(range.getType()));
                canvas.drawArc(circleRect, -90 + i * step, step, false, paint);
            }
        }
        // Drawn even without data, while valueText is still empty.
        canvas.drawText(valueText, textBounds.left, textBounds.top, textPaint);
    }
}
