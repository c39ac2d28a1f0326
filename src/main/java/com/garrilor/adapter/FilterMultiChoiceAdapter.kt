/*
 * Shows multi-choice filter items from a nullable list, with each row using
 * e_commerce_item_filter_multi_choice. Every bind passes the item together with the listener, so
 * the holder reports check changes itself. A null list gives zero rows.
 */
package com.garrilor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrilor.R
import com.garrilor.models.MultiChoiceItem
import com.garrilor.viewholders.FilterMultiChoiceViewHolder

class FilterMultiChoiceAdapter(
    private val data: ArrayList<MultiChoiceItem>?,
    private val listener: FilterMultiChoiceItemSelectedListener
) : RecyclerView.Adapter<FilterMultiChoiceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterMultiChoiceViewHolder {
        return FilterMultiChoiceViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.e_commerce_item_filter_multi_choice, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FilterMultiChoiceViewHolder, position: Int) {
        holder.bind(data?.get(position), listener)
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data.size
    }

    /**
     * Receives the row position and whether that item is now checked.
     */
    interface FilterMultiChoiceItemSelectedListener {
        fun onItemSelected(position: Int, isChecked: Boolean)
    }
}
