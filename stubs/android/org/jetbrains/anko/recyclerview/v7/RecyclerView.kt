// Stand-in for Anko's recyclerview DSL (see org/jetbrains/anko/Anko.kt): builds an AndroidX RecyclerView.
@file:Suppress("PackageDirectoryMismatch")

package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView(::RecyclerView, 0, init)
