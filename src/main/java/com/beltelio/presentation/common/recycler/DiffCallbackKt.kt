/*
 * Casts the last of the bound payloads to the caller's type, so the newest merged update wins; an
 * empty list throws IllegalArgumentException.
 */
@file:JvmName("DiffCallbackKt")

package com.beltelio.presentation.common.recycler

import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
inline fun <PAYLOAD, VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.createPayload(payload: List<Any>): PAYLOAD {
    require(payload.isNotEmpty())
    return payload.last() as PAYLOAD
}
