package de.beltelio.app.beltelio.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Bitmap target for an {@link ImageView}.
 */
public class CropImageViewTarget extends BitmapImageViewTarget {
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
