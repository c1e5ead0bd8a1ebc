package com.beltelio.presentation.common.base

/**
 * should be applied to all the activities in fragments,
 * that allows to show the force re-login
 */
interface AllowAutoLogout {
  /**
   * Implementations show the forced re-login; BaseActivity's default does nothing.
   */
  fun askForReLogin()
}
