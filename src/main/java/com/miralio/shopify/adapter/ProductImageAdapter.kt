/*
 * Displays a list of image URL strings, loading each into its row through
 * MethodMaster.setThisGlideImage with MethodMaster.requestImage. A null list is treated as empty.
 * Tapping a row passes its position to the listener set with setOnItemClickListener, if one is
 * set.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductImageBinding
import com.miralio.shopify.utils.MethodMaster

class ProductImageAdapter(
    private val context: FragmentActivity,
    private val arrayList: ArrayList<String>?
) : RecyclerView.Adapter<ProductImageAdapter.Tempo>() {
    private var setOnItemClick: SetOnItemClick? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        return Tempo(AdapterProductImageBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val item = arrayList?.get(position)
        holder.binding?.let {
            // Reads adapterPosition at click time rather than the bind-time position, so the index
            // matches where the row sits when it is tapped.
            it.root.setOnClickListener { setOnItemClick?.onItemClick(holder.adapterPosition) }
            it.image?.let { image ->
                item?.let {
                    // Nothing is loaded for a null URL entry.
                    MethodMaster.setThisGlideImage(
                        context,
                        it,
                        image,
                        MethodMaster.requestImage
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so the RecyclerView shows nothing.
        return arrayList?.size ?: 0
    }

    class Tempo(binding: AdapterProductImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterProductImageBinding? = binding
    }


    fun setOnItemClickListener(mOnItemClickListener: SetOnItemClick) {
        setOnItemClick = mOnItemClickListener
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }


}
