/*
 * Shows a list of FilterModel entries as selectable name rows and reports taps to one registered
 * listener. A null list is treated as empty. Each bind copies the entry's name and selection flag
 * into the row and attaches a click handler that refreshes every row before calling the listener.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterOptionsBinding
import com.miralio.shopify.model.FilterModel

class FilterAdapter(private var context: FragmentActivity, private var arrayList: ArrayList<FilterModel>?) :
    RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    interface OnItemClickListener {
        /**
         * subPosition receives the tapped row's adapter position from this adapter; the default of
         * 0 only matters to other callers.
         */
        fun onItemClick(data: FilterModel, subPosition: Int = 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val mBinding =
            AdapterOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(mBinding)

    }

    class ViewHolder(var binding: AdapterOptionsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = if (arrayList != null) arrayList!![position] else null
        data?.let {

            val name = holder?.binding?.name
            name?.text = data.name
            // Selection state lives only in the model, and the row just mirrors isSelected each
            // time it is bound.
            name?.isSelected = data.isSelected

            holder.binding?.root?.setOnClickListener {
                // A rebind happens on the next layout pass, so selection changes the listener
                // makes during the callback still show up.
                notifyDataSetChanged()
                // position is captured when the row is bound, and that index is what the listener
                // gets on a tap.
                setOnItemClick?.onItemClick(data, position)
            }
        }
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }
}
