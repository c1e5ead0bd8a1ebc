// Stand-in for Anko's custom-view builder (see org/jetbrains/anko/Anko.kt): the same ankoView under the
// package name the app imports.
@file:Suppress("PackageDirectoryMismatch")

package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.ankoView as baseAnkoView

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T =
    baseAnkoView(factory, theme, init)
