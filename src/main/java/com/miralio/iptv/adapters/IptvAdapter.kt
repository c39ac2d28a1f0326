/*
 * Shows M3U playlist items as rows with a logo and a name, and tracks a single selected position.
 * bind loads the icon through Glide and sets the name. Only in ACTIVE mode does it tint the text
 * and paint the selected row's background. A click moves the selection, rebinds the old and new
 * rows so their backgrounds swap, then reports the item's URL and position to the listener.
 */
package com.miralio.iptv.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.miralio.core.coreui.views.MTextView
import com.miralio.iptv.R
import com.miralio.iptv.models.M3UItem

/**
 * selectedPosition starts at -1, which matches no row because adapter positions start at 0, so
 * nothing is highlighted until a click.
 */
class IptvAdapter(
    private val list: List<M3UItem>,
    private val highlightMode: HighlightMode,
    private var selectedPosition: Int = -1,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<IptvAdapter.IptvViewHolder>() {

    inner class IptvViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logoImageView = itemView.findViewById<ImageView>(R.id.iptv_logo_imageview)
        private val nameTextView = itemView.findViewById<MTextView>(R.id.iptv_name_textview)
        private val rootView = itemView.findViewById<ConstraintLayout>(R.id.root_view)

        fun bind(item: M3UItem) {
            Glide.with(itemView).load(item.itemIcon).placeholder(R.drawable.ic_live_tv).into(logoImageView)
            nameTextView.text = item.itemName
            // In NONE mode the text color is left at whatever the layout sets.
            if (highlightMode == HighlightMode.ACTIVE) {
                nameTextView.setTextColor(itemView.context.getColor(R.color.silver))
            }
            // This is checked on every bind, so a recycled holder that was highlighted for another
            // row is reset to transparent.
            if (selectedPosition == bindingAdapterPosition && highlightMode == HighlightMode.ACTIVE) {
                rootView.setBackgroundColor(itemView.context.getColor(R.color.warm_grey))
            } else {
                rootView.setBackgroundColor(itemView.context.getColor(R.color.transparent))
            }
            itemView.setOnClickListener {
                // The old position is saved before it is overwritten, so both the previously
                // selected row and the new one are rebound.
                val temp = selectedPosition
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(temp)
                notifyItemChanged(bindingAdapterPosition)
                // The position is read when the click happens, so it reflects the row's current
                // place in this adapter's list.
                listener.onClicked(item.itemUrl, bindingAdapterPosition)
            }
        }
    }

    interface OnItemClickListener {
        fun onClicked(url: String?, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IptvViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_iptv_item, parent, false)
        return IptvViewHolder(view)
    }

    override fun onBindViewHolder(holder: IptvViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
