package de.beltelio.app.beltelio.util.resources.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.support.v4.widget.TextViewCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltelio.presentation.app.App;

/**
 * Abstract class that handles config and cache mechanism to be used in the renderers
 */

abstract class DrawableRenderer implements DrawableRendererInterface {

    /**
     * Replaced by from() on each request, so a shared renderer always holds the latest config for
     * its id.
     */
    private DrawConfig config;
    /**
     * Keyed by resource id only and holds ten renderers; the first request for an id fixes vector
     * or normal rendering for it.
     */
    private static LruCache<Integer, DrawableRenderer> cache = new LruCache<>(10);

    Context getContext() {
        return App.getContext();
    }

    DrawConfig getConfig() {
        return config;
    }

    static LruCache<Integer, DrawableRenderer> getCache() {
        return cache;
    }

    public void setConfig(DrawConfig config) {
        this.config = config;
    }

    @Override
    public void into(TextView target) {
        // Only the configured side gets the drawable; the other three are set to null, clearing
        // drawables already there. A null render clears all four.
        Drawable drawable = render();
        Drawable drawableLeft = null, drawableRight = null, drawableBottom = null, drawableTop = null;

        switch (getConfig().getDrawableDirection()) {
            case LEFT:
                drawableLeft = drawable;
                break;
            case RIGHT:
                drawableRight = drawable;
                break;
            case TOP:
                drawableTop = drawable;
                break;
            case BOTTOM:
                drawableBottom = drawable;
        }

        // With a max size, the bounds set by render() are kept, or a max-size square is used when
        // it set none; otherwise each drawable is sized to its intrinsic bounds.
        if(getConfig().getMaxSize() > 0){
            if (drawable != null && drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, getConfig().getMaxSize(), getConfig().getMaxSize());
            }
            TextViewCompat.setCompoundDrawablesRelative(target, drawableLeft, drawableTop, drawableRight, drawableBottom);
        }else{
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(target, drawableLeft, drawableTop, drawableRight, drawableBottom);
        }

    }

    @Override
    public void into(ImageView target) {
        if (target != null) {
            Drawable drawable = render();
            if (drawable != null) {
                target.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public void into(MenuItem menuItem) {
        if (menuItem != null) {
            Drawable drawable = render();
            if (drawable != null) {
                menuItem.setIcon(drawable);
            }
        }
    }

    @Override
    public void asBackground(View view) {
        Drawable drawable = render();
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Create or get cache if available for the given configuration to be used in the renderer
     * @param config DrawConfig to handle drawable configuration
     *@param rendererType 1 to load a vector drawable, any other number to load a normal drawable
     * @return DrawableRendererInterface
     */
    static DrawableRendererInterface from(DrawConfig config, int rendererType) {
        DrawableRenderer renderer;

        // A hit reuses the renderer and swaps in the new config only when it differs.
        if (getCache().get(config.getResourceId()) != null) {
            renderer = getCache().get(config.getResourceId());
            if (!renderer.getConfig().equals(config)) {
                renderer.setConfig(config);
            }
        } else {
            renderer = newRendererInstance(rendererType);
            renderer.setConfig(config);
            getCache().put(config.getResourceId(), renderer);
        }
        return renderer;
    }

    /**
     * Create a new instance of the renderer given the type.
     *
     * @param rendererType 1 to load a vector drawable, any other number to load a normal drawable
     * @return DrawableRenderer
     */
    private static DrawableRenderer newRendererInstance(int rendererType) {
        return (rendererType == 1) ? new DrawableRendererVector() : new DrawableRendererDrawable();
    }

}
