/*
 * Lists filter menu entries from a nullable list, with each row using the e_commerce_item_filter
 * layout. The item and the listener are both handed to the holder on every bind, so taps reach
 * onMenuItemSelected through the holder. A null list shows zero rows.
 */
package com.garrilor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrilor.R
import com.garrilor.models.VariationGroupsItem
import com.garrilor.viewholders.FilterMenuViewHolder

class FilterMenuAdapter(private val data: ArrayList<VariationGroupsItem>?, private val listener: FilterMenuListener?) :
    RecyclerView.Adapter<FilterMenuViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterMenuViewHolder {
        return FilterMenuViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.e_commerce_item_filter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FilterMenuViewHolder, position: Int) {
        holder.bind(data?.get(position), listener)
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data.size
    }

    /**
     * Receives the adapter position of the tapped menu entry.
     */
    interface FilterMenuListener {
        fun onMenuItemSelected(position: Int)
    }
}
