/*
 * Glide target that shows the loaded bitmap cropped to a circle as the ImageView's image drawable,
 * in place of the default target's plain bitmap display.
 */
package de.beltelio.app.beltelio.util.glide;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class CircleImageTarget extends BitmapImageViewTarget {

    public CircleImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getView().getResources(), resource);
        // A circular drawable uses half the bitmap's smaller side as its corner radius.
        circularBitmapDrawable.setCircular(true);
        getView().setImageDrawable(circularBitmapDrawable);
    }
}
