package de.beltelio.app.beltelio.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.g.a.b_2;

/**
 * Bitmap target for an {@link ImageView}.
 */
public class CropImageViewTarget extends b_2 {
    /**
     * Constructor for a new {@link CropImageViewTarget}.
     *
     * @param imageView ImageView that receives the image
     */
    public CropImageViewTarget(final ImageView imageView) {
        // Adds no overrides; all behavior comes from the superclass.
        super(imageView);
    }
}
