/*
 * Builds a share chooser for plain text that leaves out some apps. It asks the package manager for
 * every activity handling a plain-text SEND, drops those whose package name contains one of three
 * listed words, and creates one explicit intent per remaining activity carrying the message. These
 * become the chooser's initial intents; the result is null when no activity is found or all are
 * excluded.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    private ShareHelper() {

    }

    public static Intent getShareIntentWithExcludedPackages(Context context, String message) {
        String[] excludes = {"twitter", "facebook", "flickr"};
        List<Intent> targetShareIntents = new ArrayList<>();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo info : resInfos) {
                String packageName = info.activityInfo.packageName;
                boolean isExcluded = ShareHelper.arrayContainsValue(excludes, packageName);
                if (isExcluded) {
                    continue;
                }

                Intent target = new Intent();
                target.setComponent(new ComponentName(packageName, info.activityInfo.name));
                target.setAction(Intent.ACTION_SEND);
                target.putExtra(Intent.EXTRA_TEXT, message);
                target.setType("text/plain");
                target.setPackage(packageName);
                targetShareIntents.add(target);

            }
            if (!targetShareIntents.isEmpty()) {
                // The chooser gets an empty base intent, so the choices it shows come from
                // EXTRA_INITIAL_INTENTS.
                Intent chooserIntent = Intent.createChooser(new Intent(), null);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                return chooserIntent;
            }
        }
        return null;
    }

    private static boolean arrayContainsValue(String[] array, String candidate) {
        for (String elem : array) {
            // Matching is a case-insensitive substring test, so a package name containing a listed
            // word anywhere is excluded.
            if (candidate.toLowerCase().contains(elem.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

}
