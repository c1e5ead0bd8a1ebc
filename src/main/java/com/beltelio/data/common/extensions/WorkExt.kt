/*
 * Enqueues a one-time background worker under a unique name with WorkManager, building the request
 * from the worker type and network constraints.
 */
package com.beltelio.data.common.extensions

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * By default the work runs only on a non-roaming network, and the policy decides what happens when
 * work with the same name already exists.
 */
inline fun <reified W : ListenableWorker> Context.enqueueUniqueWork(
    uniqueWorkName: String,
    existingWorkPolicy: ExistingWorkPolicy,
    constraints: Constraints = getWorkerConstraints()
) {
    WorkManager.getInstance(this).enqueueUniqueWork(
        uniqueWorkName,
        existingWorkPolicy,
        getOneTimeWorkRequest<W>(constraints)
    )
}

inline fun <reified W : ListenableWorker> getOneTimeWorkRequest(constraints: Constraints): OneTimeWorkRequest {
    return OneTimeWorkRequestBuilder<W>()
        .setConstraints(constraints)
        .build()
}

fun getWorkerConstraints() =
    Constraints.Builder()
        .setRequiredNetworkType(NetworkType.NOT_ROAMING)
        .build()
