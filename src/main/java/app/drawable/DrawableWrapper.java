/*
 * Forwards almost every Drawable operation to one wrapped drawable and registers itself as that
 * drawable's callback, so its invalidation and scheduling requests are re-issued as this wrapper's
 * own and reach whatever host holds the wrapper. Bounds and level changes are pushed down through
 * onBoundsChange and onLevelChange, while tint, hotspot and auto-mirroring go through
 * DrawableCompat. Apart from setWrappedDrawable, the methods dereference wrappedDrawable directly,
 * so a non-null drawable must be set before the wrapper is drawn or queried.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable which wraps an other drawable.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * Assigning this field directly skips the callback rewiring that setWrappedDrawable does.
     */
    public Drawable wrappedDrawable;

    public DrawableWrapper(Drawable wrapped) {
        setWrappedDrawable(wrapped);
    }

    /**
     * Wraps the supplied drawable.
     *
     * @param wrapped The drawable to wrap
     */
    public void setWrappedDrawable(Drawable wrapped) {
        // Detaching the old drawable stops it from invalidating or scheduling through this wrapper
        // after it has been replaced.
        if (this.wrappedDrawable != null) {
            this.wrappedDrawable.setCallback(null);
        }
        this.wrappedDrawable = wrapped;
        if (this.wrappedDrawable != null) {
            // Without this callback, invalidateDrawable and scheduleDrawable below would never be
            // called for the new drawable.
            this.wrappedDrawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        wrappedDrawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrappedDrawable.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return wrappedDrawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrappedDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrappedDrawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrappedDrawable.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return wrappedDrawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrappedDrawable.getTransparentRegion();
    }

    /**
     * The argument is ignored: any invalidation from the inner drawable becomes an invalidation of
     * the wrapper, which Drawable passes on to the wrapper's own callback.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(wrappedDrawable);
    }

    @Override
    public boolean isStateful() {
        return wrappedDrawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrappedDrawable.jumpToCurrentState();
    }

    /**
     * The inner drawable gets exactly the wrapper's bounds, with no inset, so both cover the same
     * rectangle.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        wrappedDrawable.setBounds(bounds);
    }

    /**
     * The boolean from setLevel is passed back so the caller knows whether a redraw is needed.
     */
    @Override
    public boolean onLevelChange(int level) {
        return wrappedDrawable.setLevel(level);
    }

    /**
     * scheduleSelf reports this wrapper rather than the inner drawable as the source, so the host
     * only ever sees the wrapper.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrappedDrawable, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrappedDrawable.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        wrappedDrawable.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        wrappedDrawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrappedDrawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrappedDrawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrappedDrawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrappedDrawable.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(wrappedDrawable, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrappedDrawable, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrappedDrawable, tintMode);
    }

    /**
     * Because || short-circuits, the wrapped drawable is asked only when super reports no change;
     * if the wrapper's own visibility changes, super returns true and the inner setVisible is not
     * called.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) ||
                wrappedDrawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

}
