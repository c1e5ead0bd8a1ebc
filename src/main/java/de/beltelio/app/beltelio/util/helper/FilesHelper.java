/*
 * Saves bitmaps as JPEG files in the app's cache directory and checks whether a stored path still
 * exists.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class FilesHelper {
    private FilesHelper() {
    }

    /**
     * The file name is the current time in milliseconds plus ".jpg", and the quality is 80. Any
     * exception returns null instead of a path. The stream is closed in finally in both cases, and
     * a close error is only logged.
     */
    public static String saveBitmap(Context context, Bitmap bitmapImage) {

        FileOutputStream fos = null;
        try {
            File mypath = new File(context.getCacheDir(), new Date().getTime() + ".jpg");
            fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, fos);

            return mypath.getPath();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static boolean exists(String path) {
        // A null path counts as missing.
        if (path == null) {
            return false;
        }

        File file = new File(path);
        return file.exists();
    }
}
