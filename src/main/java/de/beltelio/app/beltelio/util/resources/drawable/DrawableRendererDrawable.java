package de.beltelio.app.beltelio.util.resources.drawable;

import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

/**
 * Create a normal drawable given the configuration.
 */
class DrawableRendererDrawable extends DrawableRenderer {

    @Override
    public Drawable render() {
        // No context or resource id 0 yields null, which into(ImageView), into(MenuItem) and
        // asBackground skip.
        if (getContext() == null || getConfig().getResourceId() == 0) {
            return null;
        }
        Drawable drawable = AppCompatResources.getDrawable(getContext(), getConfig().getResourceId());
        if (getConfig().getColor() != 0 && drawable != null) {
            // mutate() keeps the tint from spreading to other drawables loaded from the same
            // resource.
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(getConfig().getColor(), getConfig().getPorterDuffMode()));
        }
        return drawable;
    }

    /**
     * Load a normal drawable renderer
     *
     * @param config DrawConfig to handle drawable configuration
     * @return DrawableRendererInterface
     */
    public static DrawableRendererInterface from(DrawConfig config) {
        return from(config, 0);
    }
}
