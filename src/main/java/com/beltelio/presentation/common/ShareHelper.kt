/*
 * Builds a system share chooser for plain text that hides every target whose package name contains
 * any of a fixed set of name fragments. It asks the PackageManager which activities accept the
 * ACTION_SEND intent and collects the matching ones as ComponentNames. It then passes them to the
 * chooser through EXTRA_EXCLUDE_COMPONENTS.
 */
package com.beltelio.presentation.common

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import java.util.ArrayList

object ShareHelper {

    /**
     * A fragment matches anywhere in the package name, ignoring letter case.
     */
    private fun arrayContainsValue(haystack: Array<String>, needle: String): Boolean {
        haystack.forEach {
            if (needle.lowercase().contains(it.lowercase())) {
                return true
            }
        }
        return false
    }

    fun getShareIntentWithExcludedPackages(context: Context, extraText: String): Intent {
        val packages = arrayOf("twitter", "facebook", "flickr")
        val exclude = ArrayList<ComponentName>()
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, extraText)
        }

        val resInfo = context.packageManager.queryIntentActivities(shareIntent, 0)

        // If no activity matches, the chooser receives an empty exclusion array and shows every
        // target.
        if (resInfo.isNotEmpty()) {
            resInfo.forEach {
                val packageName = it.activityInfo.packageName
                if (arrayContainsValue(packages, packageName)) {
                    exclude.add(ComponentName(packageName, it.activityInfo.name))
                }
            }
        }

        return Intent.createChooser(shareIntent, null).apply {
            putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, exclude.toTypedArray())
        }
    }
}
