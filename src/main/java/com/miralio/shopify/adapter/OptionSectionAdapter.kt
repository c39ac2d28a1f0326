/*
 * Shows one row per option group, each holding a nested OptionAdapter list of that group's values,
 * and writes the user's pick back into the group's model. onBindViewHolder sets the group title
 * and, unless the title equals "Title", attaches a new nested adapter through
 * setOptionListAdapter. A tap in the nested list stores the chosen value and its index on the
 * shared model. It then passes the model and both positions to the listener set by
 * setOnItemClickListener.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterOptionSectionBinding
import com.miralio.shopify.model.OptionListModel

class OptionSectionAdapter(private val context: FragmentActivity, private val arrayList: ArrayList<OptionListModel>?):
    RecyclerView.Adapter<OptionSectionAdapter.ViewHolder>() {

    /**
     * This is read when a nested item is tapped, not at bind time, so a listener registered after
     * binding still receives selections.
     */
    private var setOnItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = AdapterOptionSectionBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList?.get(position)

        holder.binding.title?.text = item?.title

        // A group titled exactly "Title" gets no nested adapter and its heading is hidden.
        if(item?.title != "Title"){
            setOptionListAdapter(holder.binding, position)
            holder.binding.title?.visibility = View.VISIBLE
        }else{
            holder.binding.title?.visibility = View.GONE
        }
    }

    private fun setOptionListAdapter(binding: AdapterOptionSectionBinding?, position: Int) {
        binding?.recyclerView?.adapter = arrayList?.get(position)?.let {
            val adapter = OptionAdapter(context, it)
            adapter.setOnItemClickListener(object : OptionAdapter.OnItemClickListener {
                override fun onItemClick(data: String, subPosition: Int) {
                    // The caller's list is changed in place, so the caller sees the selection on
                    // its own model objects.
                    arrayList[position].selectedItem = data
                    arrayList[position].selectedPosition = subPosition

                    arrayList[position].let {
                        setOnItemClick?.onItemClick(it, position, subPosition)
                    }
                }
            })
            adapter
        }
    }

    public fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(data: OptionListModel, mainListPosition: Int = 0, position: Int = 0)
    }

    class ViewHolder(var binding: AdapterOptionSectionBinding): RecyclerView.ViewHolder(binding.root)
}
