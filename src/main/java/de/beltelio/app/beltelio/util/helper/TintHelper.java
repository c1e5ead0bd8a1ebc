/*
 * Colours a SeekBar's progress, secondary progress, background track and thumb. It uses the
 * progress and thumb tint lists on Lollipop and later, and colour filters on the drawable layers
 * on older versions.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.widget.SeekBar;

import de.beltelio.app.beltelio.R;

public class TintHelper {
    private TintHelper() {
    }

    public static void tintSeekBar(SeekBar seekBar, int color) {
        int gray = ContextCompat.getColor(seekBar.getContext(), R.color.seek_bar_background);
        // The tint lists exist only from Lollipop on. On this path the secondary progress is white
        // at ColorHelper's FORTY opacity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setProgressTintList(ColorStateList.valueOf(color));
            seekBar.setSecondaryProgressTintList(
                    ColorStateList.valueOf(ColorHelper.applyOpacity(Color.WHITE, ColorHelper.Opacity.FORTY)));
            seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(gray));
            seekBar.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            // A StateListDrawable is reduced to its current state's drawable. If the result is not
            // a LayerDrawable, nothing is tinted on older versions.
            Drawable layerDrawable = seekBar.getProgressDrawable();
            if (layerDrawable instanceof StateListDrawable) {
                layerDrawable = ((StateListDrawable) layerDrawable).getCurrent();
            }
            if (layerDrawable instanceof LayerDrawable) {
                LayerDrawable progressDrawable = (LayerDrawable) layerDrawable;

                // handle progress bar
                Drawable progress = progressDrawable.findDrawableByLayerId(android.R.id.progress).mutate();
                progress.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

                // handle secondary bar
                Drawable secondaryProgress = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress).mutate();
                // Before Lollipop, the secondary progress is plain white with no added opacity.
                secondaryProgress.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

                // handle background
                Drawable background = progressDrawable.findDrawableByLayerId(android.R.id.background).mutate();
                background.setColorFilter(gray, PorterDuff.Mode.SRC_IN);

                // handle thumb
                Drawable thumb = seekBar.getThumb().mutate();
                thumb.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
