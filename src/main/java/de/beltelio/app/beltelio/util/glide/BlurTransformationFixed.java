/*
 * Glide bitmap transformation that shrinks the source by a sampling factor into a pooled ARGB_8888
 * bitmap, blurs that copy through GBlur's RenderScript path and wraps the result in a
 * BitmapResource backed by the same pool. Constructors that leave values out use Glide's shared
 * pool, a radius of 25 and a sampling of 1, and the main constructor then clamps radius and
 * sampling. Radius and sampling also go into the disk cache key, so results with different
 * settings are cached apart.
 */
package de.beltelio.app.beltelio.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformationFixed implements Transformation<Bitmap> {

    private static final int MAX_RADIUS = 25;
    private static final int DEFAULT_DOWN_SAMPLING = 1;

    private static final String ID = "de.beltelio.app.beltelio.util.glide.BlurTransformationFixed";
    private static final Charset CHARSET = Charset.forName("UTF-8");
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final Context mContext;

    private final BitmapPool mBitmapPool;
    private final int mRadius;
    private final float mSampling;

    public BlurTransformationFixed(Context context) {
        this(context, Glide.get(context).getBitmapPool(), MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformationFixed(Context context, BitmapPool pool) {
        this(context, pool, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformationFixed(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformationFixed(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformationFixed(Context context, int radius, float sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformationFixed(Context context, BitmapPool pool, int radius, float sampling) {
        // Only the application context is held, so the transformation does not keep the caller's
        // context alive.
        mContext = context.getApplicationContext();
        mBitmapPool = pool;
        // Clamps the radius to 1..25, the range ScriptIntrinsicBlur accepts; e.g. 0 becomes 1 and
        // 40 becomes 25.
        mRadius = Math.max(Math.min(radius, MAX_RADIUS), 1);
        // A sampling below 1 would enlarge the bitmap, so it is raised to 1, which means no
        // scaling.
        mSampling = Math.max(sampling, 1f);
    }

    @NonNull @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // The cast truncates: a 1001x600 source with sampling 4 gives a 250x150 target.
        int scaledWidth = (int) (width / mSampling);
        int scaledHeight = (int) (height / mSampling);

        Bitmap bitmap = mBitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by the same factor makes the full-size source, drawn at 0,0, exactly
        // fill the smaller bitmap.
        canvas.scale(1 / mSampling, 1 / mSampling);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of picking single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        // GBlur.render returns a new bitmap and recycles the one passed in, so the pooled bitmap
        // must not be used after this call.
        bitmap = GBlur.render(mContext, bitmap, mRadius);

        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds the fixed ID bytes, the radius and the sampling.
        messageDigest.update(ID_BYTES);
        // Example: radius 25 with sampling 1 adds the bytes of "25-1.0".
        messageDigest.update((mRadius + "-" + mSampling).getBytes(CHARSET));
    }
}
