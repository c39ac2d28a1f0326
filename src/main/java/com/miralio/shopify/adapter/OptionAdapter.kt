/*
 * Shows the option strings held in an OptionListModel and marks one row as selected. The selected
 * row is the one matching the model's selectedPosition, or row 0 when that is null. A tap redraws
 * every row and then reports the chosen string and its position to the listener. The adapter
 * itself never changes selectedPosition.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterOptionsBinding
import com.miralio.shopify.model.OptionListModel

class OptionAdapter(private val context: FragmentActivity, private val arrayList: OptionListModel) : RecyclerView.Adapter<OptionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = AdapterOptionsBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (arrayList.optionArrayList != null) {
            arrayList.optionArrayList!!.size
        } else
            0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val arrayItem = arrayList.optionArrayList?.get(position)

        holder.binding?.let { binding ->
            binding.name?.let { text ->
                text.text = arrayItem
                // isSelected lets the row's selected-state styling highlight it. With a null
                // selectedPosition, row 0 appears selected.
                text.isSelected = (arrayList.selectedPosition?:0) == position
            }
        }

        holder.binding?.let { binding ->
            binding.root?.setOnClickListener {
                // Rows rebind on the next layout pass, after this click handler returns. So if the
                // listener changes selectedPosition during the callback, the redrawn rows show the
                // new selection.
                notifyDataSetChanged()
                arrayItem?.let { option -> setOnItemClick?.onItemClick(option, position) }
            }
        }
    }

    class ViewHolder(var binding:AdapterOptionsBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    private var setOnItemClick: OnItemClickListener? = null

    interface OnItemClickListener {
        /**
         * The subPosition argument defaults to 0 for direct callers. The adapter itself always
         * passes the tapped row's position.
         */
        fun onItemClick(data: String, subPosition: Int = 0)
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }
}
