/*
 * Reads plural strings through the Resources of the Context in the current composition; the vararg
 * overload passes its arguments on as format arguments for the chosen quantity form.
 */
package com.beltelio.compose.misc

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun quantityString(@PluralsRes id: Int, quantity: Int): String =
    LocalContext.current.resources.getQuantityString(id, quantity)

@Composable
fun quantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any): String =
    LocalContext.current.resources.getQuantityString(id, quantity, *args)
