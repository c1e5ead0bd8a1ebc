/*
 * Defines what a fitness data controller must do: ask for and revoke access, read data, handle the
 * result of the permission screen and keep the stored permission flag current.
 */
package com.beltelio.fitnesstracking.presentation

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.beltelio.fitnesstracking.domain.FitnessTrackingViewModel

/**
 * The constructor arguments are not kept here, so subclasses hold their own references.
 */
abstract class FitnessTrackingController(
    activity: Activity,
    fitnessTrackingViewModel: FitnessTrackingViewModel,
    alertDialogBuilder: AlertDialog.Builder
) {
    abstract fun requestFitnessTrackingPermissions()
    abstract fun revokeFitnessTrackingPermissions()
    abstract fun fetchFitnessTrackingData()
    abstract fun handleFitnessTrackingResult(requestCode: Int, resultCode: Int)
    abstract fun setOnPermissionGrantedCallback(block: () -> Unit)
    abstract fun refreshPermissionDataStore()
}
