/*
 * One row per VariantSelectionModel. The header shows the group name, and a horizontal child list
 * shows the group's value tiles. The shared listener and the group's index are handed to each
 * ChildVariantAdapter, so a tap deep in a row still reaches the listener together with its group.
 */
package com.garrilor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrilor.databinding.ItemMainVariantBinding
import com.garrilor.models.VariantSelectionModel

/**
 * One row per variant group: its name over a horizontal row of value tiles (ChildVariantAdapter).
 * A tapped tile is reported to the listener with its position and its group's index.
 */
class VariantMainAdapter(
    private val models: List<VariantSelectionModel>,
    private val listener: VariantSelectionListener
) : RecyclerView.Adapter<VariantMainAdapter.VariantMainViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantMainViewHolder {
        return VariantMainViewHolder(
            ItemMainVariantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: VariantMainViewHolder, position: Int) {
        val model = models[position]
        holder.binding.header.text = model.variantGroupName
        // A new layout manager and child adapter are set on every bind, so a recycled row never
        // keeps the tiles of the group it showed before.
        holder.binding.childRecyclerView.layoutManager =
            LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        holder.binding.childRecyclerView.adapter =
            ChildVariantAdapter(model, listener, model.variantGroupIndex)
    }

    override fun getItemCount() = models.size

    interface VariantSelectionListener {
        /**
         * The group index is nullable because VariantSelectionModel.variantGroupIndex is an
         * Integer passed through unchanged.
         */
        fun clickedVariantSection(position: Int, variantGroupIndex: Int?)
    }

    class VariantMainViewHolder(val binding: ItemMainVariantBinding) :
        RecyclerView.ViewHolder(binding.root)
}
