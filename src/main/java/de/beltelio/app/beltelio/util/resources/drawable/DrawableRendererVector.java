/*
 * Inflates a vector resource with VectorDrawableCompat, then tints it and gives it square bounds.
 * If the resource can't be inflated, the generic filter drawable is returned instead. Instances
 * come from DrawableRenderer.from with type 1 and are reused from the shared cache, keyed by
 * resource id.
 */
package de.beltelio.app.beltelio.util.resources.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.Log;

import de.beltelio.app.beltelio.R;

import java.util.Arrays;

/**
 * Create a vector drawable given the configuration.
 */
public class DrawableRendererVector extends DrawableRenderer {

    DrawableRendererVector() {
    }

    @Override
    public Drawable render() {
        // With no context or with resource id 0 this returns null; the ImageView, MenuItem and
        // background paths then leave their target untouched.
        if (getContext() == null || getConfig().getResourceId() == 0) {
            return null;
        }
        VectorDrawableCompat drawable;
        try{
            drawable = VectorDrawableCompat.create(getContext().getResources(), getConfig().getResourceId(), null);
        }catch (Resources.NotFoundException e){
            Log.e("DrawableRenderVector", Arrays.toString(e.getStackTrace()));
            // The fallback is returned without the configured tint or size.
            return AppCompatResources.getDrawable(getContext(), R.drawable.ic_generic_filter);
        }

        if(drawable == null){
            return AppCompatResources.getDrawable(getContext(), R.drawable.ic_generic_filter);
        }
        // Color 0 means no tint. mutate() keeps the filter off other drawables that share this
        // one's state.
        if (getConfig().getColor() != 0) {
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(getConfig().getColor(), getConfig().getPorterDuffMode()));
        }
        if (getConfig().getMaxSize() > 0) {
            Bitmap b = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            // For example, a max size of 48 gives bounds (0,0,48,48). into(TextView) keeps these
            // bounds because they aren't empty.
            drawable.setBounds(0, 0, getConfig().getMaxSize(), getConfig().getMaxSize());
            drawable.draw(canvas);
        }
        return drawable;
    }

    /**
     * Load a vector drawable renderer
     *
     * @param config DrawConfig to handle drawable configuration
     * @return DrawableRendererInterface
     */
    public static DrawableRendererInterface from(DrawConfig config) {
        // Type 1 picks the vector renderer when the cache has no renderer for this resource id.
        return from(config, 1);
    }
}
