/*
 * Draws a circular progress ring for a count against a goal, with the count stacked above the goal
 * number in the middle. setData stores both numbers and their text, and calculate sizes the ring
 * and measures both texts whenever data or size changes. onDraw paints a full base ring, then the
 * progress sweep from the top, then the two centered lines.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import de.beltelio.app.beltelio.R;

public class CaloriesView extends View {
    Paint paint;
    TextPaint progressTextPaint;
    TextPaint goalTextPaint;
    final Rect progressTextBounds = new Rect();
    final Rect goalTextBounds = new Rect();
    int baseColor;
    int progressColor;
    private long progress;
    private long goal;
    String progressText = "";
    String goalText = "";
    RectF circleRect = new RectF();
    private float spacing;

    public CaloriesView(Context context) {
        super(context);
        setup(null);
    }

    public CaloriesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public CaloriesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    private void setup(@Nullable AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        goalTextPaint = new TextPaint();
        goalTextPaint.setAntiAlias(true);
        progressTextPaint = new TextPaint();
        progressTextPaint.setAntiAlias(true);

        if (attrs != null) {
            // Attribute indices: 1 stroke width (default 10 px), 0 base ring color, 4 progress
            // color, 5 progress text color, 2 goal text color, 6 line spacing, 7 progress text
            // size, 3 goal text size defaulting to the progress size. Without attributes none of
            // this runs, so both ring colors stay 0 (transparent) and no font is set.
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CaloriesView, 0, 0);
            try {
                int stroke = typedArray.getDimensionPixelSize(1, 10);
                paint.setStrokeWidth(stroke);
                baseColor = typedArray.getColor(0, Color.GRAY);
                progressColor = typedArray.getColor(4, Color.BLACK);
                progressTextPaint.setColor(typedArray.getColor(5, Color.BLACK));
                goalTextPaint.setColor(typedArray.getColor(2, Color.GRAY));
                spacing = typedArray.getDimension(6, 15);
                float progressTextSize = typedArray.getDimension(7, 40f);
                progressTextPaint.setTextSize(progressTextSize);
                float goalTextSize = typedArray.getDimension(3, progressTextSize);
                goalTextPaint.setTextSize(goalTextSize);
                // Fonts are fixed resources rather than attributes, and unlike BmiView they are
                // loaded in the layout editor too.
                Typeface progressFont = ResourcesCompat.getFont(getContext(), R.font.opensans_semibold);
                progressTextPaint.setTypeface(progressFont);
                Typeface goalFont = ResourcesCompat.getFont(getContext(), R.font.opensans_light);
                goalTextPaint.setTypeface(goalFont);
            } finally {
                typedArray.recycle();
            }
        }

        if (isInEditMode()) {
            // Sample of 65 out of 470 gives a sweep of about 50°.
            setData(65, 470);
        }
    }

    public void setData(long progress, long goal) {
        this.progress = progress;
        this.goal = goal;
        progressText = String.valueOf(progress);
        goalText = String.valueOf(goal);
        calculate();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculate();
    }

    private void calculate() {
        // halfStroke needed, otherwise it won't fit rect
        int halfStroke = (int) (paint.getStrokeWidth() / 2f);
        float size = getHeight() - halfStroke * 2;
        float xOffset = (getWidth() - size) / 2;
        // Before layout the height is 0 and size goes negative, so nothing is measured here; the
        // ring and text bounds keep their old values until onSizeChanged runs calculate again.
        if (size <= 0)
            return; //ensure positive values
        circleRect = new RectF(xOffset, halfStroke, xOffset + size, halfStroke + size);
        progressTextPaint.getTextBounds(progressText, 0, progressText.length(), progressTextBounds);
        goalTextPaint.getTextBounds(goalText, 0, goalText.length(), goalTextBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Rotating -90° about the center makes arc angle 0 point up, so progress grows clockwise
        // from the top; restore keeps the text upright.
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        paint.setColor(baseColor);
        canvas.drawArc(circleRect, 0, 360f, false, paint);
        paint.setColor(progressColor);
        // The sweep is progress divided by goal of a full turn.
        canvas.drawArc(circleRect, 0, ((float) progress / (float) goal) * 360f, false, paint);
        canvas.restore();

        float xpos = (getWidth() - progressTextBounds.width()) / 2f;
        // Progress line, spacing and goal line form one block centered vertically, and the y
        // values are baselines; e.g. height 200, text heights 40 and 30, spacing 15 give block top
        // 57.5, progress baseline 97.5 and goal baseline 142.5.
        float ypos = ((getHeight() - progressTextBounds.height() - spacing - goalTextBounds.height()) / 2f)
                + progressTextBounds.height();
        canvas.drawText(progressText, xpos, ypos, progressTextPaint);

        xpos = (getWidth() - goalTextBounds.width()) / 2f;
        ypos = ((getHeight() - progressTextBounds.height() - spacing - goalTextBounds.height()) / 2f)
                + progressTextBounds.height() + spacing + goalTextBounds.height();
        canvas.drawText(goalText, xpos, ypos, goalTextPaint);
    }
}
