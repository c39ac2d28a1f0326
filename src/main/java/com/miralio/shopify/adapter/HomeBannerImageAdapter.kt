/*
 * Displays a list of drawable resource IDs, one image per row. A null list yields zero rows, and
 * each bind sets the row's image straight from the resource ID at that position.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductImageBinding

class HomeBannerImageAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<Int>?
) : RecyclerView.Adapter<HomeBannerImageAdapter.Tempo>() {
    private var setOnItemClick: SetOnItemClick? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val mBinding =
            AdapterProductImageBinding.inflate(LayoutInflater.from(context), parent, false)

        return Tempo(mBinding)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        // Each element is an Android drawable resource ID rather than a URL or bitmap, so
        // setImageResource can load it without any image library.
        val image = if (arrayList != null) arrayList!![position] else null
        holder.binding?.image?.let { imageView ->
            image?.let {
                imageView.setImageResource(image)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero items, so onBindViewHolder is never asked to index into it.
        return if (arrayList == null) 0 else arrayList!!.size
    }


    class Tempo(var binding: AdapterProductImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    /**
     * Only one listener is kept at a time, and each call replaces whichever one was stored before.
     */
    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }


}
