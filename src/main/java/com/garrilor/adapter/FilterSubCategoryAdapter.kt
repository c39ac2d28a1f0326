/*
 * Shows sub-categories with the same holder and listener type as FilterSelectionAdapter, but with
 * the e_commerce_item_filter_sub_category layout. The listener is fixed at holder creation and
 * each bind supplies only the item. A null list gives zero rows.
 */
package com.garrilor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrilor.R
import com.garrilor.models.CategoriesItem
import com.garrilor.viewholders.FilterSelectionViewHolder

class FilterSubCategoryAdapter(
    private val data: ArrayList<CategoriesItem>?,
    private val listener: FilterSelectionAdapter.FilterSelectionItemSelectedListener?
) :
    RecyclerView.Adapter<FilterSelectionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterSelectionViewHolder {
        return FilterSelectionViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.e_commerce_item_filter_sub_category, parent, false), listener
        )
    }

    override fun onBindViewHolder(holder: FilterSelectionViewHolder, position: Int) {
        holder.bind(data?.get(position))
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data.size
    }
}
