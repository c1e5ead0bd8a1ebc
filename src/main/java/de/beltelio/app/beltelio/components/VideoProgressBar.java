package de.beltelio.app.beltelio.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindColor;
import butterknife.ButterKnife;

import de.beltelio.app.beltelio.R;

/**
 * Displays the progress of the current video.
 */
public class VideoProgressBar extends View {

    @BindColor(R.color.progress_bar)
    int progressColor;
    @BindColor(R.color.progress_bar_background)
    int progressBackgroundColor;

    private int width;
    private int height;

    private Paint progressPaint;
    private Paint progressBackgroundPaint;

    private float progressFactor = 0f;
    private float progressMax = 0f;
    private float progress = 0f;

    private boolean initialized = false;

    public VideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the layout listener fires, because init() copies the two bound colours
        // into the paints.
        ButterKnife.bind(this);

        // Initialize the paints once the first layout with a width has happened.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Dimensions are taken only once; later size changes keep the first width and
                // height.
                if (!initialized) {
                    // Layouts with zero width are ignored, so the listener stays attached until a
                    // real width exists.
                    if (getWidth() <= 0) {
                        return;
                    }
                    // Get height and width after layout
                    width = getWidth();
                    height = getHeight();

                    // init() needs the height first, because the stroke width is set from it.
                    init();

                    initialized = true;

                    // Updates the progress factor
                    createProgressFactor();

                    // We can safely remove the listener, since we have our dimensions now.
                    removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    private void init() {
        // Set the colors to the paints
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(height);
        progressPaint.setColor(progressColor);

        progressBackgroundPaint = new Paint();
        progressBackgroundPaint.setStyle(Paint.Style.FILL);
        progressBackgroundPaint.setAntiAlias(true);
        progressBackgroundPaint.setStrokeWidth(height);
        progressBackgroundPaint.setColor(progressBackgroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the background for the progress.
        canvas.drawRect(0, 0, width, height, progressBackgroundPaint);

        // Draw the actual progress.
        canvas.drawRect(0, 0, progress * progressFactor, height, progressPaint);
    }

    // Accepts the maximum of the player
    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax;
        createProgressFactor();
    }

    // Creates a progress factor for the seek bar.
    private void createProgressFactor() {
        // If the seek bar is initialized
        if (width != 0 && progressMax != 0) {

            // Example: width 1080 px and max 540 give factor 2, so progress 270 fills 540 px, half
            // the bar.
            progressFactor = width / progressMax;
            // A new maximum or width starts the bar from zero again.
            progress = 0;

            // Invalidates the view to start the drawing cycle
            invalidate();
        }
    }

    public float getProgress() {
       return progress;
    }

    // Accepts any progress to show on the seek bar.
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
