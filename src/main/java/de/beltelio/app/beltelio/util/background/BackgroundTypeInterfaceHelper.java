/*
 * Adds image transformations to a Glide request for a background picture, optionally blurring it
 * before cropping.
 */
package de.beltelio.app.beltelio.util.background;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import de.beltelio.app.beltelio.config.GlideRequest;
import de.beltelio.app.beltelio.util.glide.BlurTransformationFixed;

public abstract class BackgroundTypeInterfaceHelper {

    public static GlideRequest<Drawable> getBlurDrawableBuilder(final Context context,
                                                                final GlideRequest<Drawable> builder,
                                                                final Integer blurRadius) {
        // A null radius means no blur, only center-crop; otherwise the blur runs first and
        // CenterCrop second.
        if (blurRadius == null) {
            return builder.centerCrop();
        }
        return builder.transforms(new BlurTransformationFixed(context, blurRadius), new CenterCrop());
    }
}
