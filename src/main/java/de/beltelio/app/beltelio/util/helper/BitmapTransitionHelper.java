/*
 * Hands bitmaps between screens, keyed by transition id, through a memory-bounded LRU cache. get
 * removes the entry, so each stored bitmap can be fetched only once.
 */
package de.beltelio.app.beltelio.util.helper;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapTransitionHelper {

    private static LruCache<String, Bitmap> bitmapCache;

    static {
        // The budget is one eighth of the heap limit, in KB. For example, a 256 MB limit gives
        // 32768 KB, and sizeOf also counts in KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    private BitmapTransitionHelper() {
    }

    public static void store(String transitionId, Bitmap bitmap) {
        // LruCache rejects null keys and values, so such calls are dropped here.
        if (transitionId == null || bitmap == null) {
            return;
        }
        bitmapCache.put(transitionId, bitmap);
    }

    public static Bitmap get(String transitionId) {
        return bitmapCache.remove(transitionId);
    }
}
