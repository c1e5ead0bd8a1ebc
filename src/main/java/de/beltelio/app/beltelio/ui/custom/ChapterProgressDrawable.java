/*
 * Wraps a layered progress drawable and draws small marker rectangles for annotation and challenge
 * positions over it. Each marker sits at its position divided by max along the width and is
 * centered vertically. The constructor copies the source's layers, ids, gravities and bounds;
 * callers then set max, colors and positions before drawing.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import java.util.ArrayList;

public class ChapterProgressDrawable extends LayerDrawable {
    private final float markerWidth;
    private final float markerHeight;
    private final Paint paint;
    private final ArrayList<Long> annotations;
    private final ArrayList<Long> challenges;
    /**
     * Zero until setMax is called, and draw shows no markers while it stays zero.
     */
    private int max = 0;
    private int annotationColor = 0;
    private int challengeColor = 0;
    private boolean showAnnotations = true;
    private boolean showChallenges = true;

    public ChapterProgressDrawable(LayerDrawable drawable, float markerWidth, float markerHeight) {
        // Each layer is mutated before reuse, with its bounds carried over, so changes made
        // through this drawable do not spread through shared drawable state.
        super(clone(drawable));
        this.markerWidth = markerWidth;
        this.markerHeight = markerHeight;
        for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
            setId(i, drawable.getId(i));
            // Layer gravity exists only from API 23 (M); older versions keep the default gravity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setLayerGravity(i, drawable.getLayerGravity(i));
            }
        }
        setBounds(drawable.getBounds());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        annotations = new ArrayList<>();
        challenges = new ArrayList<>();
    }

    private static Drawable[] clone(LayerDrawable drawable) {
        Drawable[] drawables = new Drawable[drawable.getNumberOfLayers()];
        for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
            drawables[i] = drawable.getDrawable(i).mutate();
            drawables[i].setBounds(drawable.getDrawable(i).getBounds());
        }
        return drawables;
    }

    /**
     * None of the setters call invalidateSelf, so changes appear only at the next draw the owner
     * triggers.
     */
    public void setAnnotationColor(int annotationColor) {
        this.annotationColor = annotationColor;
    }

    public void setChallengeColor(int challengeColor) {
        this.challengeColor = challengeColor;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void addAnnotation(long position) {
        // Duplicates are kept, and nothing limits positions to 0..max, so a position above max
        // lands past the right edge.
        annotations.add(position);
    }

    public void removeAnnotation(long position) {
        // The long boxes to Long, so this calls ArrayList.remove(Object) and drops the first equal
        // position, not an index.
        annotations.remove(position);
    }

    public void clearAnnotations() {
        annotations.clear();
    }

    public void addChallenge(long position) {
        challenges.add(position);
    }

    public void removeChallenge(long position) {
        challenges.remove(position);
    }

    public void clearChallenges() {
        challenges.clear();
    }

    public void setShowAnnotations(boolean showAnnotations) {
        this.showAnnotations = showAnnotations;
    }

    public void setShowChallenges(boolean showChallenges) {
        this.showChallenges = showChallenges;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (max == 0) {
            return; //avoid division by 0
        }
        Rect bounds = getBounds();

        if (showAnnotations) {
            paint.setColor(annotationColor);
            drawMarkers(canvas, bounds, annotations);
        }

        // Challenges are drawn after annotations, so they cover any annotation at the same spot.
        if (showChallenges) {
            paint.setColor(challengeColor);
            drawMarkers(canvas, bounds, challenges);
        }
    }

    private void drawMarkers(Canvas canvas, Rect bounds, ArrayList<Long> markers) {
        for (Long position : markers) {
            // E.g. width 300, max 10 and position 4 give offset 120; with marker width 6 the
            // rectangle spans bounds.left + 117 to bounds.left + 123.
            float xOffset = bounds.width() * ((float) position / (float) max);
            canvas.drawRect(bounds.left + xOffset - markerWidth / 2, bounds.centerY() - markerHeight / 2,
                    bounds.left + xOffset + markerWidth / 2, bounds.centerY() + markerHeight / 2, paint);
        }
    }
}
