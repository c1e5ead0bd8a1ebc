/*
 * Builds ActivityResultContract objects whose target Activity is fixed by the reified type
 * parameter, so callers register for results without building an Intent. One variant hands the
 * result code and extras to a caller-supplied parser. The Unit variant reduces the result to a
 * Boolean, and the launcher extension lets Unit launchers start without an argument.
 */
package com.beltelio.presentation.common.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

inline fun <reified A : Activity, I, O> activityForResultContract(
    crossinline parseResult: (Int, Bundle?) -> O
) = object : ActivityResultContract<I, O>() {

    // The input is ignored; the Intent carries only the target class and no extras.
    override fun createIntent(context: Context, input: I) = Intent(context, A::class.java)
    override fun parseResult(resultCode: Int, intent: Intent?) = parseResult(resultCode, intent?.extras)
}

inline fun <reified A : Activity> activityForResultUnitContract() = object : ActivityResultContract<Unit, Boolean>() {

    override fun createIntent(context: Context, input: Unit) = Intent(context, A::class.java)
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any code other than RESULT_OK, including RESULT_CANCELED from a back press, yields
        // false.
        return resultCode == Activity.RESULT_OK
    }
}

fun ActivityResultLauncher<Unit>.launch() {
    this.launch(Unit)
}
