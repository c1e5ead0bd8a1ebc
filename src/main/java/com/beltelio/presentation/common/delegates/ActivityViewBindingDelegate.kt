package com.beltelio.presentation.common.delegates

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Property delegate to use a [ViewBinding] in an [Activity], please be aware that this delegate does not
 * clear references to the binding. It is advised to do that manually during [Activity#onDestroy]
 */
fun <T : ViewBinding> Activity.viewBinding(inflate: (LayoutInflater) -> T) = lazy(LazyThreadSafetyMode.NONE) {
    // Inflates only on first read; NONE skips locking, so access must stay on one thread.
    inflate.invoke(layoutInflater)
}
