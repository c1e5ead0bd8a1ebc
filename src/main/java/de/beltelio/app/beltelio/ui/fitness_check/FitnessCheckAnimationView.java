/*
 * Draws a line across the view that runs flat at two thirds of the height, passes through a group
 * of spikes and returns to the flat line. onSizeChanged builds the path from the view size and the
 * anim type. onDraw then animates a moving piece of that path, advancing a fixed step each frame
 * and requesting the next frame until the piece has passed the end. At the end of each pass the
 * Callback is notified, and the pass starts again when looping is on. setNoAnimation draws the
 * whole path without movement instead.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import de.beltelio.app.beltelio.R;

/**
 * Class representing an animation view for fitness check screens
 */
public class FitnessCheckAnimationView extends View {
    /**
     * Static, so all instances share one Paint. Each new view rebuilds it, so the stroke settings
     * of the last constructed view apply to all views.
     */
    private static Paint paint;
    private final Path path;
    private final Path animPath;
    private final int spikesStartLeft;
    private final int spikesEndRight;
    private final float spikesWidth;
    private final int spikesPadding;
    private boolean animationStarted = false;
    private int screenW;
    private int screenH;
    private float x;
    private float y;
    private PathMeasure pathMeasure;
    private boolean loop = false;
    private Callback callback = null;
    /**
     * Thousandths of the path length moved per frame. The default of 12 moves 1.2 percent of the
     * path each frame.
     */
    private int speed = 12;
    private boolean noAnimation = false;
    private float spikesStartX;
    /**
     * Distance in pixels the drawn piece advances each frame, computed together with the path.
     */
    float step;
    /**
     * Path distance where the head of the drawn piece ended on the previous frame.
     */
    private float animCurrentPos;
    private int animType;

    enum AnimType {
        CENTER, LEFT, RIGHT
    }

    public FitnessCheckAnimationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // On API 19 and below this view is drawn in a software layer.
        if (Build.VERSION.SDK_INT <= 19) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        paint = new Paint();
        paint.setColor(Color.rgb(255, 255, 255));
        paint.setStrokeWidth(context.getResources()
            .getDimensionPixelSize(R.dimen.fitness_check_line_width));
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();
        animPath = new Path();
        spikesStartLeft = context.getResources().getDimensionPixelSize(R.dimen.fitness_check_spikes_start_left);
        spikesEndRight = context.getResources()
            .getDimensionPixelSize(R.dimen.fitness_check_spikes_end_right);
        spikesWidth = context.getResources().getDimensionPixelSize(R.dimen.fitness_check_spikes_width);
        spikesPadding = context.getResources()
            .getDimensionPixelSize(R.dimen.fitness_check_spikes_padding);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FitnessCheckAnimationView);
        // Read from the view's styleable at index 0 and used as an AnimType ordinal: 0 is center,
        // 1 is left and 2 is right. It defaults to center.
        final int type = a.getInt(0, AnimType.CENTER.ordinal());
        setAnimType(type);
        a.recycle();
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screenW = w;
        screenH = h;
        x = 0F;
        // Uses integer division, so a height of 100 puts the flat line at 66.
        y = 2 * screenH / 3;
        // The path and step are only built here, so setAnimType or setSpeed called after layout
        // take effect at the next size change.
        setupAnimation(animType);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (noAnimation) {
            canvas.drawPath(path, paint);
            return;
        }
        if (!animationStarted) {
            return;
        }
        // Each frame draws from spikesWidth behind the previous head to the new head, a piece up
        // to spikesWidth plus step long. Example: a path length of 1000, a step of 12 and a
        // spikesWidth of 200 end the pass when pos first exceeds 1200, which happens on frame 101.
        // By then the tail of the piece has left the path entirely.
        final float pos = animCurrentPos + step;
        // getSegment appends to animPath, which is why animPath is cleared after every drawn
        // frame.
        pathMeasure.getSegment(Math.max(animCurrentPos - spikesWidth, 0F), pos, animPath, true);
        animCurrentPos = pos;
        if (pos > pathMeasure.getLength() + spikesWidth) {
            // At the end of a pass nothing is drawn and the position goes back to 0. Drawing stops
            // unless loop is set, and the callback fires after every pass whether or not the view
            // is looping.
            animCurrentPos = 0F;
            if (loop) {
                resetAndContinue();
            }
            animationStarted = loop;
            if (callback != null) {
                callback.loopFinished();
            }
        } else {
            canvas.drawPath(animPath, paint);
            resetAndContinue();
        }
    }

    public void setNoAnimation() {
        noAnimation = true;
    }

    public void setSpeed(final int timeForOneMillionPaths) {
        // Values of zero or below are ignored. A larger value gives a larger step per frame.
        if (timeForOneMillionPaths > 0) {
            speed = timeForOneMillionPaths;
        }
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    public void setLoop(final boolean loop) {
        this.loop = loop;
    }

    public void startAnimation() {
        // The position is not reset here, so a start after stopAnimation continues from where the
        // animation stopped. invalidate triggers the first onDraw.
        this.animationStarted = true;
        if (animPath != null) {
            animPath.reset();
        }
        invalidate();
    }

    public void stopAnimation() {
        this.animationStarted = false;
        if (animPath != null) {
            animPath.reset();
        }
    }

    private void resetAndContinue() {
        // Clears the drawn piece before the next getSegment appends to it. invalidate schedules
        // the next frame, which keeps the animation running.
        animPath.reset();
        invalidate();
    }

    private void centeredPath() {
        // Centres the spikes. For example, a width of 1080 and a spikesWidth of 400 give a start
        // of 540 - 200 = 340. screenW / 2 uses integer division.
        spikesStartX = screenW / 2 - spikesWidth / 2;
        path.moveTo(x, y);
        path.lineTo(spikesStartX, y);
        // The spike points sit at eighths of the spike width. They go up to a third of the height,
        // down to spikesPadding above the bottom, up to spikesPadding below the top, down to seven
        // eighths of the height and back to the baseline. Canvas y grows downward.
        path.lineTo(spikesStartX + spikesWidth * 1 / 8, screenH / 3);
        path.lineTo(spikesStartX + spikesWidth * 3 / 8, screenH - spikesPadding);
        path.lineTo(spikesStartX + spikesWidth * 5 / 8, spikesPadding);
        path.lineTo(spikesStartX + spikesWidth * 7 / 8, 7 * screenH / 8);
        path.lineTo(spikesStartX + spikesWidth, 2 * screenH / 3);
        path.lineTo(screenW, 2 * screenH / 3);
        path.setLastPoint(screenW, 2 * screenH / 3);
        pathMeasure = new PathMeasure(path, false);
        step = pathMeasure.getLength() * getSpeed();
        animCurrentPos = 0F;
    }

    private void leftPath() {
        // The spikes start at a fixed distance from the left edge. The rest of the path matches
        // the centred one.
        spikesStartX = spikesStartLeft;
        path.moveTo(x, y);
        path.lineTo(spikesStartX, y);
        path.lineTo(spikesStartX + spikesWidth * 1 / 8, screenH / 3);
        path.lineTo(spikesStartX + spikesWidth * 3 / 8, screenH - spikesPadding);
        path.lineTo(spikesStartX + spikesWidth * 5 / 8, spikesPadding);
        path.lineTo(spikesStartX + spikesWidth * 7 / 8, 7 * screenH / 8);
        path.lineTo(spikesStartX + spikesWidth, 2 * screenH / 3);
        path.lineTo(screenW, 2 * screenH / 3);
        path.setLastPoint(screenW, 2 * screenH / 3);
        pathMeasure = new PathMeasure(path, false);
        step = pathMeasure.getLength() * getSpeed();
        animCurrentPos = 0F;
    }

    private void rightPath() {
        // Places the spikes so they end spikesEndRight from the right edge.
        spikesStartX = screenW - spikesWidth - spikesEndRight;
        path.moveTo(x, y);
        path.lineTo(spikesStartX, y);
        path.lineTo(spikesStartX + spikesWidth * 1 / 8, screenH / 3);
        path.lineTo(spikesStartX + spikesWidth * 3 / 8, screenH - spikesPadding);
        path.lineTo(spikesStartX + spikesWidth * 5 / 8, spikesPadding);
        path.lineTo(spikesStartX + spikesWidth * 7 / 8, 7 * screenH / 8);
        path.lineTo(spikesStartX + spikesWidth, 2 * screenH / 3);
        path.lineTo(screenW, 2 * screenH / 3);
        path.setLastPoint(screenW, 2 * screenH / 3);
        pathMeasure = new PathMeasure(path, false);
        step = pathMeasure.getLength() * getSpeed();
        animCurrentPos = 0F;
    }

    private void setupAnimation(final int type) {
        // The path object is reused, so it is cleared before each rebuild. Without this, every
        // size change would add another trace. values()[type] throws for a type outside 0 to 2.
        path.reset();
        switch (AnimType.values()[type]) {
        case LEFT:
            leftPath();
            break;
        case RIGHT:
            rightPath();
            break;
        case CENTER:
        default:
            centeredPath();
            break;
        }
    }

    public void setAnimType(final int animType) {
        this.animType = animType;
    }

    public int getAnimType() {
        return animType;
    }

    private float getSpeed() {
        return (float) this.speed / 1000F;
    }

    public interface Callback {
        /**
         * Called at the end of every pass, whether or not the view is looping.
         */
        void loopFinished();
    }
}
