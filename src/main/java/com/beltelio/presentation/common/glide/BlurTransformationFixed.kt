/*
 * Shrinks a bitmap by the sampling factor onto a pooled bitmap, blurs it with GBlur and wraps the
 * result as a Glide resource. Radius and sampling are clamped once at construction. The same
 * clamped values drive both the blur and the disk cache key, so cached output matches the settings
 * that made it.
 */
package com.beltelio.presentation.common.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min

/**
 * Glide transformation that blurs the image with [GBlur] and keys its disk cache on its id, radius and sampling.
 */
class BlurTransformationFixed(
  context: Context,
  bitmapPool: BitmapPool = Glide.get(context).bitmapPool,
  radius: Int = 25,
  sampling: Float = 1f
) : Transformation<Bitmap> {

  private val mContext = context.applicationContext
  private val mBitmapPool = bitmapPool
  /**
   * Clamps to 1..25, so 40 becomes 25 and 0 becomes 1.
   */
  private val mRadius: Int = max(min(radius, MAX_RADIUS), 1)
  /**
   * Values below 1 become 1, so the image is never enlarged before blurring.
   */
  private val mSampling: Float = max(sampling, 1f)

  constructor(context: Context, radius: Int) : this(context, Glide.get(context).bitmapPool, radius, 1f)

  constructor(context: Context, radius: Int, sampling: Float) : this(context, Glide.get(context).bitmapPool, radius, sampling)

  override fun transform(
    context: Context,
    resource: Resource<Bitmap>,
    outWidth: Int,
    outHeight: Int,
  ): Resource<Bitmap> {
    val source = resource.get()
    val width = source.width
    val height = source.height
    // The size is truncated by toInt: a 401x300 source with sampling 2 gives a 200x150 target.
    val scaledWidth = (width / mSampling).toInt()
    val scaledHeight = (height / mSampling).toInt()
    val bitmap = mBitmapPool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]
    val canvas = Canvas(bitmap)
    // Scaling the canvas by 1/sampling fits the whole source into the smaller bitmap. With
    // sampling 2, a width of 400 pixels is drawn into 200.
    canvas.scale(1 / mSampling, 1 / mSampling)
    val paint = Paint()
    paint.flags = Paint.FILTER_BITMAP_FLAG
    canvas.drawBitmap(source, 0f, 0f, paint)
    // Calls the three-argument render, so GBlur does no further scaling. It recycles this pooled
    // bitmap after writing the blurred pixels into a new one.
    val result = GBlur.render(mContext, bitmap, mRadius)
    // render always returns a bitmap, so the non-null assertion holds.
    return BitmapResource.obtain(result, mBitmapPool)!!
  }

  /**
   * The key holds the class id, the radius and the sampling. Instances with different radius or
   * sampling therefore produce different keys.
   */
  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(ID_BYTES)
    // For example, radius 10 and sampling 2f write "10-2.0".
    messageDigest.update("$mRadius-$mSampling".toByteArray(CHARSET))
  }

  companion object {
    private const val ID = "com.beltelio.presentation.common.glide.BlurTransformationFixed"
    private const val MAX_RADIUS = 25
    private const val DEFAULT_DOWN_SAMPLING = 1

    private val CHARSET = Charset.forName("UTF-8")

    private val ID_BYTES: ByteArray = ID.toByteArray(CHARSET)
  }
}
