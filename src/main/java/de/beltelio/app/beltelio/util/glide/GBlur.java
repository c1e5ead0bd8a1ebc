/*
 * Blurs bitmaps with RenderScript's ScriptIntrinsicBlur. With a positive scale, the four-argument
 * render first resizes the bitmap so that it fits within scale pixels on both sides, then
 * re-enters through the three-argument overload, which passes -1 to reach the blur branch. The
 * blur branch returns a new ARGB_8888 bitmap of its input's size and recycles the bitmap it blurs.
 * That input is the caller's own bitmap only when scale is not positive.
 */
package de.beltelio.app.beltelio.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.renderscript.Allocation;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class GBlur {

    @WorkerThread
    private static Bitmap scaleDown(Bitmap realImage, float maxImageSize) {
        // The smaller ratio fits both sides within maxImageSize and keeps the aspect ratio; e.g.
        // 400x200 with 100 gives ratio 0.25 and 100x50. Smaller images are enlarged, e.g. 50x50
        // becomes 100x100.
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());

        int width  = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, true);
        return newBitmap;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static @NonNull Bitmap render(@NonNull Context context, @NonNull final Bitmap bitmap, @IntRange(from = 0, to = 25) int radius, float scale) throws RSRuntimeException{
        // A positive scale is a target size in pixels, not a factor; zero or a negative value
        // skips resizing.
        if (scale > 0){
            final Bitmap sampled = scaleDown(bitmap, scale);
            // The resized copy is what gets blurred and then recycled, so the caller's bitmap
            // stays usable here.
            return render(context, sampled, radius);
        } else {
            final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript rs = null;
            Allocation input = null;
            Allocation outputAllocation = null;
            ScriptIntrinsicBlur script = null;
            try {
                rs = RenderScript.create(context);
                input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                outputAllocation = Allocation.createFromBitmap(rs, output);
                script = ScriptIntrinsicBlur.create(rs, input.getElement());
                script.setInput(input);
                script.setRadius(radius);
                script.forEach(outputAllocation);
                // The script writes only into the allocation, so its pixels must be copied back
                // into the output bitmap before returning.
                outputAllocation.copyTo(output);
            } finally {
                if (input != null) {
                    input.destroy();
                }
                if (outputAllocation != null) {
                    outputAllocation.destroy();
                }
                if (script != null) {
                    script.destroy();
                }
                if (rs != null) {
                    rs.destroy();
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            return output;
        }
    }

    public static @NonNull Bitmap render(@NonNull Context context, @NonNull Bitmap bitmap, @IntRange(from = 0, to = 25) int radius) throws RSRuntimeException{
        return render(context, bitmap, radius, -1);
    }

}
