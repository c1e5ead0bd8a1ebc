/*
 * Rates the device by its RAM so memory-heavy features, such as the recycler cache size, can scale
 * down. Total memory is read once and cached. The low-memory flag is queried fresh from
 * ActivityManager on every check, so a device with plenty of RAM still fails while the system
 * reports low memory.
 */
package com.beltelio.presentation.common

import android.app.ActivityManager
import android.content.Context

import com.beltelio.presentation.app.App

object Memory {
  private const val LOW_RAM = 512
  private const val MEDIUM_RAM = 1024
  private const val HIGH_RAM = 1536

  private fun getCurrentMemoryInfo(): ActivityManager.MemoryInfo? {
    val activityManager = App.context.getSystemService(Context.ACTIVITY_SERVICE)

    return if (activityManager is ActivityManager) {
      val memoryInfo = ActivityManager.MemoryInfo()
      activityManager.getMemoryInfo(memoryInfo)
      memoryInfo
    } else {
      null
    }
  }

  private val totalMemory by lazy {
    // Falls back to 0 when the service is unavailable, so every threshold check then returns
    // false.
    getCurrentMemoryInfo()?.totalMem ?: 0
  }

  private fun hasDecentAmountOfRam(minimumMemoryInMegs: Int): Boolean {
    // Converts bytes to megabytes, e.g. 2,147,483,648 bytes gives 2048, which passes all three
    // thresholds.
    val ram = totalMemory / 1024 / 1024
    return ram >= minimumMemoryInMegs && !hasLowAvailableMemory()
  }

  private fun hasLowAvailableMemory() = getCurrentMemoryInfo()?.lowMemory ?: false

  fun getRecyclerCacheSize() =
    when {
      // The larger threshold is tested first, so 2048 MB gives 2, 700 MB gives 1 and 300 MB gives
      // 0.
      hasDecentAmountOfRam(MEDIUM_RAM) -> 2
      hasDecentAmountOfRam(LOW_RAM)    -> 1
      else                             -> 0
    }

  /**
   * Compares against the 512 threshold.
   */
  fun hasAtLeast500MB() = hasDecentAmountOfRam(LOW_RAM)

  fun hasAtLeast1000MB() = hasDecentAmountOfRam(MEDIUM_RAM)

  fun hasAtLeast1500MB() = hasDecentAmountOfRam(HIGH_RAM)
}
