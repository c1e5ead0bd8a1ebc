/*
 * Inflates the trainer card layout with the parent's inflater without attaching it, so the
 * RecyclerView attaches it itself.
 */
@file:JvmName("TrainerViewHolderKt")

package com.beltelio.presentation.features.fitness

import android.view.LayoutInflater
import android.view.ViewGroup
import de.beltelio.app.beltelio.databinding.ItemTrainerCardBinding

@Suppress("FunctionNaming")
internal fun inflateTrainerBinding(parent: ViewGroup) =
    ItemTrainerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
