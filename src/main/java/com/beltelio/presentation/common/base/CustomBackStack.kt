/*
 * Registry of back-press actions that can be added, removed one at a time, or cleared.
 */
package com.beltelio.presentation.common.base

interface CustomBackStack {
  fun addCustomOnBackPressAction(action: CustomBackAction)
  fun removeAllCustomOnBackPressAction()
  fun removeCustomOnBackPressAction(action: CustomBackAction)
}
