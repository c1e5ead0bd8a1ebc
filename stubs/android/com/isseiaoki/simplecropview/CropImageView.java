// Stand-in for SimpleCropView's CropImageView, which no registry here serves: an image view with a crop
// frame of the chosen aspect ratio over the fitted image. The frame can be dragged; outside it the image
// is dimmed, and getCroppedBitmap() returns the part of the bitmap under the frame. Only the members the
// app calls.
package com.isseiaoki.simplecropview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    public enum CropMode {
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9), RATIO_9_16(9, 16),
        FREE(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        final int width;
        final int height;

        CropMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private CropMode cropMode = CropMode.SQUARE;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private int overlayColor = 0xAA1C1C1C;
    private int frameColor = Color.WHITE;
    private int handleColor = Color.WHITE;
    private float initialFrameScale = 1f;
    private float minFrameSizePx;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private float lastX;
    private float lastY;
    private boolean frameValid;

    public CropImageView(Context context) {
        this(context, null, 0);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        minFrameSizePx = 50 * getResources().getDisplayMetrics().density;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        frameValid = false;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    /** The frame's first size as a fraction (0.01 to 1) of the largest frame that fits the image. */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = Math.max(0.01f, Math.min(1f, scale));
        frameValid = false;
        invalidate();
    }

    public void setMinFrameSizeInDp(int dp) {
        minFrameSizePx = dp * getResources().getDisplayMetrics().density;
    }

    /** Cropped bitmaps are scaled down to fit within this size; 0 keeps their size. */
    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        frameValid = false;
    }

    private Bitmap getBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The bitmap region under the frame, or null before an image is shown. */
    public Bitmap getCroppedBitmap() {
        Bitmap source = getBitmap();
        if (source == null || !layoutFrame()) return null;
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF r = new RectF(frameRect);
        r.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        int width = Math.min(source.getWidth() - left, Math.round(r.width()));
        int height = Math.min(source.getHeight() - top, Math.round(r.height()));
        if (width <= 0 || height <= 0) return null;
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        if (outputMaxWidth > 0 && outputMaxHeight > 0 && (width > outputMaxWidth || height > outputMaxHeight)) {
            float scale = Math.min(outputMaxWidth / (float) width, outputMaxHeight / (float) height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }

    /** Fits the frame into the shown image the first time after a change; false without an image. */
    private boolean layoutFrame() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return false;
        imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        if (!frameValid) {
            float w = imageRect.width();
            float h = imageRect.height();
            if (cropMode.width > 0 && cropMode.height > 0) {
                float ratio = cropMode.width / (float) cropMode.height;
                if (w / h > ratio) w = h * ratio;
                else h = w / ratio;
            }
            w *= initialFrameScale;
            h *= initialFrameScale;
            float grow = Math.max(1f, Math.max(minFrameSizePx / w, minFrameSizePx / h));
            w = Math.min(w * grow, imageRect.width());
            h = Math.min(h * grow, imageRect.height());
            float cx = imageRect.centerX();
            float cy = imageRect.centerY();
            frameRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
            frameValid = true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!layoutFrame()) return;
        Path outside = new Path();
        outside.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE) {
            outside.addOval(frameRect, Path.Direction.CCW);
        } else {
            outside.addRect(frameRect, Path.Direction.CCW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);
        canvas.drawPath(outside, paint);

        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(frameColor);
        canvas.drawRect(frameRect, paint);
        if (guideShowMode == ShowMode.SHOW_ALWAYS) {
            for (int i = 1; i < 3; i++) {
                float x = frameRect.left + frameRect.width() * i / 3f;
                float y = frameRect.top + frameRect.height() * i / 3f;
                canvas.drawLine(x, frameRect.top, x, frameRect.bottom, paint);
                canvas.drawLine(frameRect.left, y, frameRect.right, y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        float radius = 7 * density;
        canvas.drawCircle(frameRect.left, frameRect.top, radius, paint);
        canvas.drawCircle(frameRect.right, frameRect.top, radius, paint);
        canvas.drawCircle(frameRect.left, frameRect.bottom, radius, paint);
        canvas.drawCircle(frameRect.right, frameRect.bottom, radius, paint);
    }

    /** Dragging moves the frame, kept inside the image. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!layoutFrame()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, event.getY() - lastY));
                frameRect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
