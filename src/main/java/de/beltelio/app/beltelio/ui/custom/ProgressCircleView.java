/*
 * Draws a ring-shaped progress indicator with the value as centered text. A base-colored track
 * sweeps in from the top through backgroundAnimator, and a progress-colored arc covers
 * progress/max of a full turn. Value changes go through setValueAndAnimateDifference, which
 * cancels any running difference animation and then animates from the old value to the new one,
 * with a delay from getDiffAnimatorStartDelay so the arc follows the track. Every animation frame
 * calls calculate to rebuild the text and geometry, then invalidate; onDraw only reads the fields
 * that calculate fills in.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import de.beltelio.app.beltelio.R;

import java.util.Locale;

public class ProgressCircleView extends View {

    /**
     * Reused by calculate to hold the measured text box, then shifted so the text is centered;
     * onDraw draws at its left and top.
     */
    private final Rect progressBounds = new Rect();
    private int baseColor;
    private int progressColor;
    private int progressTextColor;
    private Paint paint;
    private TextPaint progressTextPaint;
    /**
     * Square bounds of the ring, rebuilt by calculate and empty until the first size change.
     */
    private RectF circleRect = new RectF();

    private int progress = 0;
    private int max = 0;
    /**
     * Refreshed only when calculate runs, which happens on size changes and animation frames.
     */
    private String progressText = "";

    private ValueAnimator backgroundAnimator;
    /**
     * Fraction from 0 to 1 of the track that is drawn; it stays 0 until backgroundAnimator first
     * runs, so the base ring is not shown before then.
     */
    private float animationModifierBackground = 0.0f;
    private ValueAnimator differenceAnimator;

    public ProgressCircleView(Context context) {
        super(context);
        // Animators must exist before any calculate call, because getVariableProgress reads
        // backgroundAnimator's state.
        setupFullAnimationSet();
        setup(null);
    }

    public ProgressCircleView(Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupFullAnimationSet();
        setup(attrs);
    }

    public ProgressCircleView(Context context,
                              @Nullable AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        setupFullAnimationSet();
        setup(attrs);
    }

    private void setupFullAnimationSet() {
        backgroundAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        backgroundAnimator.setInterpolator(new AccelerateInterpolator());
        backgroundAnimator.setDuration(250);
        backgroundAnimator.addUpdateListener((ValueAnimator animation) -> {
            animationModifierBackground = (float) animation.getAnimatedValue();
            calculate();
            invalidate();
        });
        backgroundAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Resetting at start makes the ring grow from nothing on every run.
                animationModifierBackground = 0.0f;
            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void setup(@Nullable AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        progressTextPaint = new TextPaint();
        progressTextPaint.setAntiAlias(true);

        if (attrs != null) {
            TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.ProgressCircleView,
                    0, 0
                                                                                  );
            setAttributes(attributes);
        }

        // In the layout editor, fixed sample values give a visible partial arc of 360 out of 647,
        // about 200 degrees.
        if (isInEditMode()) {
            setMax(647);
            setProgress(360);
        }
    }

    private void setAttributes(TypedArray a) {
        try {
            setAttributesBlock(a);
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    private void setAttributesBlock(TypedArray a) {
        // Indices are positions in the ProgressCircleView styleable array; the defaults are a 10
        // px stroke, a gray track, a black arc and 40 px text.
        paint.setStrokeWidth(a.getDimensionPixelSize(1, 10));

        baseColor = a.getColor(0, Color.GRAY);
        progressColor = a.getColor(2, Color.BLACK);

        // Text takes the progress color read here; setProgressColor later changes only the arc.
        progressTextColor = progressColor;
        progressTextPaint.setTextSize(a.getDimension(3, 40.0f));
        if (!isInEditMode()) {
            // A value of -1 means no font resource was given; the font is not loaded in edit mode.
            int fontId = a.getResourceId(4, -1);
            if (fontId != -1) {
                progressTextPaint.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
            }
        }
    }

    public void setValueAndAnimateDifference(int newValue) {
        if (newValue != progress) {
            // Cancelling moves progress to the value currently shown (see the cancel listener), so
            // the new animation starts where the arc visibly is.
            cancelRemainingAnimations();
            setValueAndAnimateDifferenceAfterOtherAnimations(newValue);
        }
    }

    private void setValueAndAnimateDifferenceAfterOtherAnimations(int newValue) {
        // Checked again because the cancel may already have moved progress to newValue, leaving
        // nothing to animate.
        if (newValue != progress) {
            int lastValue = progress;
            // progress jumps to the target at once; only the drawn value, read through
            // getVariableProgress, follows the animation.
            progress = newValue;
            differenceAnimator = getDiffAnimator(lastValue, progress);
            differenceAnimator.setStartDelay(getDiffAnimatorStartDelay());
            differenceAnimator.start();
        }
    }

    private void cancelRemainingAnimations() {
        if (differenceAnimator != null) {
            differenceAnimator.cancel();
        }
    }

    @NonNull
    private ValueAnimator getDiffAnimator(int fromValue,
                                          int toValue) {
        ValueAnimator anim = ValueAnimator.ofFloat(fromValue, toValue);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.addUpdateListener((ValueAnimator animation) -> {
            calculate();
            invalidate();
        });
        anim.addListener(getListenerForDiffAnimatorSet());
        return anim;
    }

    private int getCurrentDiffAnimatedValue() {
        if (differenceAnimator == null || differenceAnimator.getAnimatedValue() == null) {
            return progress;
        } else {
            // Truncates the float, e.g. 37.8 becomes 37; a truncated 0 also falls back to
            // progress.
            int animatedValue = (int) (float) ((Float) differenceAnimator.getAnimatedValue());
            if (animatedValue == 0) {
                return progress;
            } else {
                return animatedValue;
            }
        }
    }

    @NonNull
    private Animator.AnimatorListener getListenerForDiffAnimatorSet() {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }


            @Override
            public void onAnimationCancel(Animator animation) {
                // Keeps the shown position as the new progress so a following animation continues
                // from there.
                progress = getCurrentDiffAnimatedValue();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void animateBackgroundAndSetMax(int newMax) {
        animateBackgroundAndSetMax(newMax, 250);
    }

    public void animateBackgroundAndSetMax(int newMax,
                                           long startDelay) {
        // An unchanged max leaves the track alone; otherwise max changes at once and the track
        // re-animates after startDelay.
        if (max != newMax) {
            setMax(newMax);
            backgroundAnimator.setStartDelay(startDelay);
            backgroundAnimator.start();
        }
    }

    private void calculate() {
        int strokeWidth = (int) (paint.getStrokeWidth() / 2.0f);

        // Rounds the shown value to a whole number in the device locale, e.g. 36.6 shows as "37".
        progressText = String.format(Locale.getDefault(), "%.0f", getVariableProgress());

        progressTextPaint.getTextBounds(progressText, 0, progressText.length(), progressBounds);
        // Subtracting left and bottom cancels the glyph offset from the baseline, so the text's
        // center lands on the view's center.
        progressBounds.offsetTo(
                (int) (getWidth() / 2.0f - progressBounds.width() / 2.0f - progressBounds.left),
                (int) (getHeight() / 2.0f + progressBounds.height() / 2.0f - progressBounds.bottom)
                               );

        // Diameter is the height minus one full stroke, centered horizontally; e.g. a stroke of 10
        // in a 300×200 view gives size 190 and the rect 55,5 to 245,195.
        float size = getHeight() - (strokeWidth * 2);
        float left = (getWidth() - size) / 2.0f;
        float top = strokeWidth;
        float right = left + size;
        float bottom = top + size;

        circleRect = new RectF(left, top, right, bottom);
    }

    private float getVariableProgress() {
        float variableProgress = progress;
        // While the track animates or waits in its start delay, 0 is shown; during a difference
        // animation the in-between value is shown; otherwise the settled progress.
        if (backgroundAnimator.isStarted() || backgroundAnimator.isRunning()) {
            variableProgress = 0.0f;
        } else if (differenceAnimator != null && differenceAnimator.isRunning()) {
            variableProgress = (float) differenceAnimator.getAnimatedValue();
        }
        return variableProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(baseColor);
        // A start angle of -90 puts the start at twelve o'clock, with the sweep going clockwise.
        canvas.drawArc(circleRect, -90.0f, 360.0f * animationModifierBackground, false, paint);

        paint.setColor(progressColor);
        float renderValue = getVariableProgress();
        float angle = 360.0f * (renderValue / max);
        canvas.drawArc(circleRect, -90.0f, angle, false, paint);

        progressTextPaint.setColor(progressTextColor);
        canvas.drawText(progressText, progressBounds.left, progressBounds.top, progressTextPaint);
    }

    @Override
    protected void onSizeChanged(int w,
                                 int h,
                                 int oldw,
                                 int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        calculate();
        invalidate();
    }

    public long getDiffAnimatorStartDelay() {
        // In the track's start-delay phase the wait is delay + duration + 250 ms (750 with the
        // defaults); while the track runs it is duration + 250 (500); when the track is idle it is
        // just 250.
        long startDelay = backgroundAnimator.getStartDelay();
        long animDuration = backgroundAnimator.getDuration();
        if (backgroundAnimator.isStarted() && !backgroundAnimator.isRunning()) {
            animDuration += startDelay;
        } else if (!backgroundAnimator.isRunning()) {
            animDuration = 0;
        }
        return animDuration + 250L;
    }
}
