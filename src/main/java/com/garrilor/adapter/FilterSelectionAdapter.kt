/*
 * Lists category items for filter selection from a nullable list. The listener goes to the holder
 * once, when it is created, rather than on each bind. Each bind then supplies only the item, which
 * may be null. A null list gives zero rows.
 */
package com.garrilor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrilor.R
import com.garrilor.models.CategoriesItem
import com.garrilor.viewholders.FilterSelectionViewHolder

class FilterSelectionAdapter(
    private val data: ArrayList<CategoriesItem>?,
    private val listener: FilterSelectionItemSelectedListener?
) : RecyclerView.Adapter<FilterSelectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterSelectionViewHolder {
        return FilterSelectionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.e_commerce_item_filter_selection, parent, false), listener
        )
    }

    override fun onBindViewHolder(holder: FilterSelectionViewHolder, position: Int) {
        holder.bind(data?.get(position))
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data.size
    }

    /**
     * Receives the id of the chosen category as a string.
     */
    interface FilterSelectionItemSelectedListener {
        fun onItemSelected(id: String)
    }
}
