/*
 * Builds image URLs by appending a kind-specific prefix, a density suffix, an optional gender
 * suffix and a file extension to a base path, and applies images to views. Public URL getters
 * funnel through getPath, usually after fixDensity has clamped the density; only getRecipeImageUrl
 * builds its name directly from a RecipeSize. The gender suffix is read from the account manager
 * at each call, so the same path can give a different URL once the account's gender changes. The
 * view helpers load either a tinted vector placeholder on a white circle or a Glide bitmap into a
 * circular target, and rotate drawables at draw time.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;


import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.glide.CircleImageTarget;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.common.Gender;

public class ImageHelper {

    private static final String FORMAT_JPG = ".jpg";
    private static final String FORMAT_PNG = ".png";
    private static final String PREFIX = "mobile";
    private static final String PREFIX_BACKGROUND = "mobile";
    /**
     * Both comparisons are between equal strings, so this evaluates to 2, and DENSITY_BACKGROUND
     * below likewise evaluates to 2.
     */
    private static final int DENSITY = "mobile".equals("mobile") ? 2 : 3;
    private static final int DENSITY_BACKGROUND = "mobile".equals("mobile") ? 2 : 1080;

    private ImageHelper() {
    }

    private static String getGenderPostfix() {
        // Only an account gender equal to MALE yields a suffix; any other value, including null,
        // yields none.
        return Gender.MALE.equals(ServiceLocator.getAccountManager().getGender()) ? "-male" : "";
    }

    /**
     * Values up to 10 are treated as multipliers and clamped into 2..3, larger values pass
     * unchanged as exact sizes: 1 gives 2, 4 gives 3, 1080 stays 1080. Applying it twice gives the
     * same result, so getPath clamping an already fixed value again changes nothing.
     */
    private static int fixDensity(int density) {
        // hacky approach. 10 and below values are calculated for known density multipler. > 10 are exact values.
        return density <= 10 ? Math.min(Math.max(density, 2), 3) : density;
    }

    public static String getBackgroundUrl(String path) {
        // Background URLs skip fixDensity and pass DENSITY_BACKGROUND straight to getPath, giving
        // a jpg with the gender suffix.
        return getPath(path, FORMAT_JPG, DENSITY_BACKGROUND, PREFIX_BACKGROUND + "-backgroundimage", true);
    }

    public static String getTitleImageUrl(String path) {
        return getTitleImageUrl(path, DENSITY);
    }

    public static String getTitleImageUrl(String path, int density) {
        return getPath(path, FORMAT_JPG, fixDensity(density), PREFIX + "-titleimage", true);
    }

    public static String getTitleTextUrl(String path) {
        // Title text is always requested at density 3 as png without gender suffix, e.g. path "a/"
        // gives "a/mobile-titletext-3x.png".
        return getPath(path, 3, PREFIX + "-titletext", false);
    }

    public static String getTitleImagePortraitUrl(String path) {
        return getTitleImagePortraitUrl(path, DENSITY);
    }

    public static String getTitleImagePortraitUrl(String path, int density) {
        return getPath(path, fixDensity(density), PREFIX + "-titleimage-portrait", true);
    }

    public static String getResourceImageUrl(String path) {
        return getResourceImageUrl(path, DENSITY);
    }

    public static String getResourceImageUrl(String path, int density) {
        return getPath(path, FORMAT_JPG, fixDensity(density), PREFIX + "-resourceimage", false);
    }

    public static String getThumbImageUrl(String path, int density) {
        return getPath(path, fixDensity(density), PREFIX + "-titleimage-thumb", true);
    }

    public static String getImageUrl(String path, int density) {
        return getPath(path, fixDensity(density), "", true);
    }

    public static String getImageUrl(String path) {
        return getPath(path, DENSITY, "", true);
    }

    public static String getRecipeImageUrl(String path) {
        return getRecipeImageUrl(path, RecipeSize.MEDIUM);
    }

    public static String getRecipeImageUrl(String path, RecipeSize recipeSize) {
        // Recipe images ignore density and gender: MEDIUM appends "recipe-image-670.jpg" to the
        // path.
        return path + "recipe-image-" + recipeSize.getSize() + FORMAT_JPG;
    }

    @NonNull
    private static String getPath(String path, int density, String prefix, boolean imageOptionsAvailable) {
        // Without an explicit format the image is a png.
        return getPath(path, FORMAT_PNG, fixDensity(density), prefix, imageOptionsAvailable);
    }

    @NonNull
    private static String getPath(String path, String imageFormat, int density, String prefix, boolean imageOptionsAvailable) {
        String densityPostfix;
        // Densities 2 to 4 become a multiplier suffix such as "-2x"; other values up to 5 (1, 5,
        // zero or negative) add nothing; anything above 5 is appended as a plain number, e.g. 1080
        // gives "-1080".
        if (density > 1 && density < 5) {
            densityPostfix = "-" + density + "x";
        } else if (density <= 5) {
            densityPostfix = "";
        } else {
            densityPostfix = "-" + density;
        }
        String genderPostfix = imageOptionsAvailable ? getGenderPostfix() : "";
        // Example: path "a/", prefix "mobile-titleimage", density 3 and a male account give
        // "a/mobile-titleimage-3x-male.jpg"; an empty prefix, as in getImageUrl, puts the suffixes
        // directly after the path.
        return path + prefix + densityPostfix + genderPostfix + imageFormat;
    }

    public enum RecipeSize {

        SMALL(450), MEDIUM(670), LARGE(2048);

        private final int size;

        RecipeSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }

    }

    public enum AvatarSize {
        MENU_DRAWER, SETTINGS_MENU, PROFILE
    }

    public static void recycleBitmap(ImageView imageView) {
        // Clearing the drawable drops the view's reference to its bitmap; any exception is printed
        // and swallowed, so callers never see it.
        try {
            imageView.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createCircleAvatarImage(ImageView imageView, Gender gender, String avatarUrl, AvatarSize avatarSize) {
        Context context = imageView.getContext();
        Resources res = imageView.getResources();

        // The defaults serve SETTINGS_MENU; MENU_DRAWER replaces both padding and size, PROFILE
        // only the size.
        int padding = R.dimen.spacing_16;
        int size = R.dimen.tv_avatar_menu_size;
        switch (avatarSize) {
            case MENU_DRAWER:
                padding = R.dimen.spacing_12;
                size = R.dimen.drawer_avatar_size;
                break;
            case PROFILE:
                size = R.dimen.tv_avatar_profile_size;
                break;
        }

        // The variables first hold dimension resource ids and are then overwritten with their
        // pixel values.
        padding = res.getDimensionPixelSize(padding);
        size = res.getDimensionPixelSize(size);

        imageView.clearColorFilter();
        imageView.setVisibility(View.VISIBLE);
        if (avatarUrl == null || avatarUrl.isEmpty()) {
            // A null or empty URL shows a vector icon; only FEMALE picks the woman icon, any other
            // gender, including null, the man icon.
            Draw.loadVector(gender == Gender.FEMALE ? R.drawable.ic_profile_woman : R.drawable.ic_profile_man)
                    .colorRes(R.color.primary)
                    .into(imageView);

            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The white size-by-size bitmap with corner radius size/2 becomes a filled circle
            // behind the padded icon, e.g. 96 px gives radius 48.
            Bitmap emptyBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(emptyBitmap);
            c.drawColor(ContextCompat.getColor(imageView.getContext(), R.color.white));
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(res, emptyBitmap);
            drawable.setCornerRadius(size / 2f);
            imageView.setBackground(drawable);
        } else {
            // The bitmap is center-cropped and scaled to size by size before CircleImageTarget
            // puts it on the view.
            GlideApp.with(context)
                    .asBitmap()
                    .load(avatarUrl)
                    .centerCrop()
                    .override(size, size)
                    .into(new CircleImageTarget(imageView));
        }
    }

    /**
     * Rotation happens on every draw around the centre of d's current bounds; save and restore
     * keep the rotation from carrying over into whatever the canvas draws afterwards.
     */
    public static Drawable getRotatedDrawable(final Drawable d, final float angle) {
        final Drawable[] arD = {d};
        return new LayerDrawable(arD) {
            @Override
            public void draw(final Canvas canvas) {
                canvas.save();
                canvas.rotate(angle, d.getBounds().width() / 2, d.getBounds().height() / 2);
                super.draw(canvas);
                canvas.restore();
            }
        };
    }
}
