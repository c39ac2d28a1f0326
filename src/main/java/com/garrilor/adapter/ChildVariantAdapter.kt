/*
 * Shows the variations of one variant group as rows and turns a tap into a single selection. A tap
 * first reports the position and group index to the listener. It then clears isSelected on every
 * variation, marks the tapped one, and redraws the whole list. In any group other than index 0, a
 * row is enabled only while its variation is available.
 */
package com.garrilor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrilor.R
import com.garrilor.models.VariantSelectionModel
import com.garrilor.models.Variation
import com.garrilor.viewholders.VariantChildViewHolder

class ChildVariantAdapter(
    private val model: VariantSelectionModel,
    private val listener: VariantMainAdapter.VariantSelectionListener,
    private val variantGroupIndex: Int?
) : RecyclerView.Adapter<VariantChildViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            VariantChildViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_variant, parent, false)
        return VariantChildViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantChildViewHolder, position: Int) {

        // This is true only when the group index is 0. A null index gives false.
        val isTheFirstVariant = variantGroupIndex?.let { it == 0 } == true

        holder.bind(
            model.variationList?.get(position) ?: Variation(),
            model.variantGroupIsActive,
            isTheFirstVariant
        )

        val variantTile = holder.itemView.findViewById<TextView>(R.id.variant_section)

        // A null group index also differs from 0, so rows in that case are gated by availability
        // too.
        if (variantGroupIndex != 0)
            variantTile.isEnabled = model.variationList?.get(position)?.isAvailable == true

        variantTile.setOnClickListener {
            setSelectedPosition(position)
        }

    }

    /**
     * Clearing every flag before setting one keeps at most one variation selected.
     * notifyDataSetChanged rebinds all rows so each one redraws its new state.
     */
    private fun setSelectedPosition(position: Int) {
        listener.clickedVariantSection(position, variantGroupIndex)
        model.variationList?.forEach { it.isSelected = false }
        model.variationList?.get(position)?.isSelected = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return model.variationList?.size ?: 0
    }
}
