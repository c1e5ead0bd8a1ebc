/*
 * Feeds a fixed list of tools to a `RecyclerView`. It creates one `ToolViewHolder` per row and
 * hands each the tool at its position together with that position.
 */
package com.beltelio.presentation.features.program

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beltelio.common.models.Tool

/**
 * The list is kept as given, and the adapter has no method to replace it.
 */
class ToolsAdapter(private val tools: List<Tool>) : RecyclerView.Adapter<ToolViewHolder>() {

    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.bindData(tools[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        return ToolViewHolder(parent)
    }
}
