package com.beltelio.presentation.common

import android.content.Context
import android.graphics.Bitmap
import com.beltelio.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FilesHelper {
    fun exists(filename: String?): Boolean {
        // Null is reported as missing without touching the file system.
        return if (filename == null) false else File(filename).exists()
    }

    /**
     * Saves the bitmap as a JPEG in the cache directory and returns its path, or null on failure.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap): String? {
        var fos: FileOutputStream? = null
        var result: String? = null
        try {
            // The name comes from the current millisecond, so two saves in the same millisecond
            // target the same file.
            val file = File(context.cacheDir, System.currentTimeMillis().toString() + ".jpg")
            fos = FileOutputStream(file)
            // Writing the bitmap to the output stream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            // This is set only after compress returns, so any exception leaves null.
            result = file.path
        } catch (e: Exception) {
            Logger.e(e, "Bitmap saving failed")
        } finally {
            try {
                // Closing in finally also covers the failure path. A close error doesn't change
                // the returned path.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
