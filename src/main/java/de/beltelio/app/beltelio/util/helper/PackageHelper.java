/*
 * Queries the package manager and the build config: isInstalled reports whether a package exists,
 * is enabled and carries the installed flag, returning false when the name is unknown, and
 * isRelease checks the build type name.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import de.beltelio.app.beltelio.BuildConfig;

public class PackageHelper {

    public static final String SPOTIFY = "com.spotify.music";

    private PackageHelper() {
    }

    public static boolean isInstalled(Context context, String packagename) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packagename, 0);
            return ai.enabled && (ai.flags & ApplicationInfo.FLAG_INSTALLED) == ApplicationInfo.FLAG_INSTALLED;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isRelease() {
        return BuildConfig.BUILD_TYPE.contains("release");
    }
}
