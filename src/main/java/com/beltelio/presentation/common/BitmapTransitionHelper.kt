/*
 * Passes bitmaps between screens through a process-wide LRU cache that holds at most one main
 * image and one title image; each getter removes its entry, so a stored bitmap can be read once.
 */
package com.beltelio.presentation.common

import android.graphics.Bitmap

import androidx.collection.LruCache

object BitmapTransitionHelper {

    private var bitmapCache: LruCache<String, Bitmap>
    private const val KEY_IMAGE = "key_image"
    private const val KEY_IMAGE_TITLE = "key_image_title"

    init {
        // The limit is in kilobytes, one eighth of the maximum heap: a 512 MB heap gives 65536 KB.
        // sizeOf reports kilobytes to match.
        val maxMemory: Int = ((Runtime.getRuntime().maxMemory() / 1024).toInt())
        val cacheSize: Int = maxMemory / 8
        bitmapCache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                return bitmap.allocationByteCount / 1024
            }
        }
    }

    fun get(): Bitmap? = bitmapCache.remove(KEY_IMAGE)

    fun getTitle(): Bitmap? = bitmapCache.remove(KEY_IMAGE_TITLE)

    fun store(bitmap: Bitmap?) {
        bitmap?.let {
            bitmapCache.put(KEY_IMAGE, bitmap)
        }
    }

    fun storeTitle(bitmap: Bitmap?) {
        bitmap?.let {
            bitmapCache.put(KEY_IMAGE_TITLE, bitmap)
        }
    }
}
