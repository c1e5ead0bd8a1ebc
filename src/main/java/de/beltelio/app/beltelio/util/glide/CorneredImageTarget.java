/*
 * Abstract Glide target that shows the loaded bitmap with rounded corners as the ImageView's image
 * drawable. Subclasses set the radius through getCornerRadius, which is read again for every
 * bitmap that arrives.
 */
package de.beltelio.app.beltelio.util.glide;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public abstract class CorneredImageTarget extends BitmapImageViewTarget {

    public CorneredImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getView().getResources(), resource);
        drawable.setCornerRadius(getCornerRadius());
        getView().setImageDrawable(drawable);
    }

    public abstract float getCornerRadius();
}
