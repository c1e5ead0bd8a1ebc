package de.beltelio.app.beltelio.util.resources.drawable;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Minimum actions to be taken by the renderer implementations.
 */
interface DrawableRendererInterface {
    /**
     * May return null; the other methods place the result on a target.
     */
    Drawable render();
    void into(TextView target);
    void into(ImageView target);
    void into(MenuItem menuItem);
    void asBackground(View view);
}
