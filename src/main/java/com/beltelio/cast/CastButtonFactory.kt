/*
 * Wraps the Cast framework's button setup so callers use this package's object instead.
 */
package com.beltelio.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton

object CastButtonFactory {
    fun setUpMediaRouteButton(context: Context, button: MediaRouteButton) {
        // The name is fully qualified because this object has the same simple name as the
        // framework class it calls.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(context, button)
    }
}
