package com.beltelio.presentation.common.base

/**
 * Should be called in order to allow special handling BackPress
 * return true to indicate that event consumed
 */
interface CustomBackAction {
  /**
   * Return true to stop further back handling; false passes it on.
   */
  fun onCustomBackAction(): Boolean
}
