/*
 * Checks whether given packages are installed and enabled by querying the package manager. Two
 * fixed package names are reachable through public helpers.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.beltelio.presentation.app.App

object PackageHelper {

    private const val AMAZON_APP_TESTER_PACKAGE = "com.amazon.sdktestclient"
    private const val MUSIC_APP_PACKAGE = "com.spotify.music"

    private fun isInstalled(context: Context, packageName: String): Boolean {
        return try {
            val info = context.packageManager.getApplicationInfo(packageName, 0)
            // This is true only when the app is enabled and its flags, masked with this constant,
            // equal FLAG_INSTALLED. An unknown package lands in the catch and yields false.
            info.enabled && info.flags and 0x800000 == ApplicationInfo.FLAG_INSTALLED
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isAmazonAppTesterInstalled(): Boolean = isInstalled(App.instance, AMAZON_APP_TESTER_PACKAGE)

    @Deprecated("Use IsSpotifyInstalledUseCase", ReplaceWith("IsSpotifyInstalledUseCase"))
    fun isSpotifyInstalled(context: Context): Boolean = isInstalled(context, MUSIC_APP_PACKAGE)
}
