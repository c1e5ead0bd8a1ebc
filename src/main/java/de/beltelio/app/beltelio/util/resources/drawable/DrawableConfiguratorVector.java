/*
 * Turns each output call on a vector-drawable chain into a fresh DrawConfig. It passes that config
 * to the renderer cached for the resource id, which inflates, tints and applies the vector.
 */
package de.beltelio.app.beltelio.util.resources.drawable;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Vector drawable implementation.
 */
class DrawableConfiguratorVector extends DrawableConfigurator {

    DrawableConfiguratorVector(int resourceId) {
        super(resourceId);
    }

    @Override
    public Drawable render() {
        // A new snapshot replaces the cached renderer's config only when it differs from the
        // current one.
        return DrawableRendererVector.from(build()).render();
    }

    @Override
    public void into(TextView target) {
        DrawableRendererVector.from(build()).into(target);
    }

    @Override
    public void into(ImageView target) {
        DrawableRendererVector.from(build()).into(target);
    }

    @Override
    public void into(MenuItem menuItem) {
        DrawableRendererVector.from(build()).into(menuItem);
    }

    @Override
    public void asBackground(View view) {
        DrawableRendererVector.from(build()).asBackground(view);
    }


}
