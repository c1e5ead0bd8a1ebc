/*
 * Turns each output call on a normal-drawable chain into a fresh DrawConfig. It passes that config
 * to the renderer cached for the resource id, which loads, tints and applies the drawable.
 */
package de.beltelio.app.beltelio.util.resources.drawable;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Normal drawable implementation.
 */

class DrawableConfiguratorDrawable extends DrawableConfigurator {

    DrawableConfiguratorDrawable(int resourceId) {
        super(resourceId);
    }

    @Override
    public Drawable render() {
        // build() runs on every call, so the snapshot holds the chain's settings as they are at
        // that moment.
        return DrawableRendererDrawable.from(build()).render();
    }

    @Override
    public void into(TextView target) {
        DrawableRendererDrawable.from(build()).into(target);
    }

    @Override
    public void into(ImageView target) {
        DrawableRendererDrawable.from(build()).into(target);
    }

    @Override
    public void into(MenuItem menuItem) {
        DrawableRendererDrawable.from(build()).into(menuItem);
    }

    @Override
    public void asBackground(View view) {
        DrawableRendererDrawable.from(build()).asBackground(view);
    }
}
