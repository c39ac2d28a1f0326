/*
 * Shows a list of strings as tappable labels. Each row's text is the string at its position. A tap
 * passes both the string and the row position to the listener registered through
 * setOnItemClickListener, and a null list simply shows no rows.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterLabelBinding

class LabelAdapter(private val context: FragmentActivity, private var arrayList: ArrayList<String>?) : RecyclerView.Adapter<LabelAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding =
            AdapterLabelBinding.inflate(layoutInflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (arrayList != null) {
            arrayList!!.size
        } else
            0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val arrayItem = arrayList?.get(position)

        holder.binding?.let { binding ->
            binding.name?.text = arrayItem
        }

        holder.binding?.let { binding ->
            binding.root?.setOnClickListener {
                // A null entry in the list shows empty text, and tapping that row does not call
                // the listener.
                arrayItem?.let { label -> setOnItemClick?.onItemClick(label, position) }
            }
        }
    }

    class ViewHolder(var binding:AdapterLabelBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    private var setOnItemClick: OnItemClickListener? = null

    interface OnItemClickListener {
        /**
         * Callers invoking this directly may leave out the position, which then defaults to 0.
         */
        fun onItemClick(option: String, position: Int = 0)
    }

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }
}
