/*
 * Glide target that shows the loaded bitmap cropped to a circle as the ImageView's background, not
 * as its image drawable, so whatever image drawable the view already has is left in place.
 */
package de.beltelio.app.beltelio.util.glide;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class CircleImageBackground extends BitmapImageViewTarget {

    public CircleImageBackground(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getView().getResources(), resource);
        // A circular drawable uses half the bitmap's smaller side as its corner radius.
        circularBitmapDrawable.setCircular(true);
        getView().setBackground(circularBitmapDrawable);
    }
}
