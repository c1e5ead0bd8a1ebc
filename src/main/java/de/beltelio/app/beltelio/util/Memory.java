/*
 * Reads the device's total RAM once and turns it into tiers for image caching and list caching.
 * Call initialize before any other method, because every check compares against the stored byte
 * count. Each tier check converts that count to gigabytes and compares it with one of the RAM
 * thresholds.
 */
package de.beltelio.app.beltelio.util;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.MemoryCategory;

import com.beltelio.presentation.app.App;

public class Memory {

    public static final float LOW_RAM=0.4f;
    public static final float MEDIUM_RAM=0.8f;
    public static final float HIGH_RAM=1.2f;

    /**
     * Stays 0 until initialize succeeds. Until then every check is false, so getMemoryCategory
     * gives LOW and getRecyclerCacheSize gives 0.
     */
    private static long totalMemory;

    private Memory() {
    }

    public static void initialize() {
        final ActivityManager activityManager = (ActivityManager)
                App.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // If no ActivityManager is returned, totalMemory keeps its earlier value.
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            totalMemory = memoryInfo.totalMem;
        }
    }

    public static boolean hasDecentAmountOfRam(float requiredAmountOfRam) {
        // Converts bytes to gigabytes in steps of 1024. For example, 3221225472 bytes gives 3.0,
        // which passes both thresholds.
        final float afterDivision = totalMemory / 1024f / 1024f / 1024f;
        return afterDivision >= requiredAmountOfRam;
    }

    /**
     * At 0.8 GB or more the result is HIGH, from 0.4 GB up to 0.8 GB it is NORMAL, and below 0.4
     * GB it is LOW.
     */
    public static MemoryCategory getMemoryCategory() {
        return hasDecentAmountOfRam(MEDIUM_RAM)
                ? MemoryCategory.HIGH :
                hasDecentAmountOfRam(LOW_RAM)
                        ? MemoryCategory.NORMAL : MemoryCategory.LOW;
    }

    /**
     * Uses the same thresholds as getMemoryCategory, giving a cache size of 2, 1 or 0.
     */
    public static int getRecyclerCacheSize() {
        return hasDecentAmountOfRam(MEDIUM_RAM)
                ? 2 :
                hasDecentAmountOfRam(LOW_RAM)
                        ? 1 : 0;
    }

    /**
     * Always returns false, whatever the RAM.
     */
    public static boolean canAffordTransitions() {
        return false;
    }
}
