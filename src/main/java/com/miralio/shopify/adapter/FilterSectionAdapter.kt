/*
 * Renders a list of TagsModel sections, each as a title plus a nested chip list of its FilterModel
 * tags driven by a FilterAdapter. Every bind builds a fresh inner adapter, so a recycled row never
 * keeps another section's chips. A tap inside a section reaches the inner adapter's listener. That
 * listener looks the tag up in this adapter's list and passes it on with both the section index
 * and the tag index to the single listener set here.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.miralio.shopify.databinding.AdapterOptionSectionBinding
import com.miralio.shopify.model.FilterModel
import com.miralio.shopify.model.TagsModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.getChipsLayoutManager

class FilterSectionAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<TagsModel>?
) :
    RecyclerView.Adapter<FilterSectionAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    interface OnItemClickListener {
        /**
         * mainListPosition is the section's index in this adapter's list, and position is the
         * tag's index inside that section's tags.
         */
        fun onItemClick(data: FilterModel, mainListPosition: Int = 0, position: Int = 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val mBinding =
            AdapterOptionSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return ViewHolder(mBinding)

    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = if (arrayList != null) arrayList!![position] else null

        holder.binding?.title?.text = data?.title

        // This runs on every bind, including for recycled holders, so the nested list is always
        // rebuilt for whichever section now sits at this position.
        setOptionListAdapter(holder?.binding, position)

    }

    private fun setOptionListAdapter(binding: AdapterOptionSectionBinding?, position: Int) {
        binding?.apply {
            val adapter =
                arrayList?.let { tempList ->
                    if (tempList[position] == null || tempList[position].tags == null) {
                        null
                    } else
                        FilterAdapter(context, tempList[position].tags)
                }

            recyclerView.adapter = adapter
            recyclerView.layoutManager = getChipsLayoutManager(recyclerView.context as FragmentActivity)

            // Holders are reused, so the spacing decoration is added only once per RecyclerView.
            // Adding it on every bind would stack the offsets, so two binds would double the 5 dp
            // and 10 dp gaps.
            if (recyclerView.itemDecorationCount == 0)
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        MethodMaster().dpToPx(
                            recyclerView.context,
                            5
                        ), MethodMaster().dpToPx(recyclerView.context, 10)
                    )
                )
            recyclerView.adapter = adapter


            adapter?.setOnItemClickListener(object : FilterAdapter.OnItemClickListener {
                override fun onItemClick(data: FilterModel, subPosition: Int) {
                    // The tag is fetched again through the bound section index and the tapped
                    // index. For section 2, tag 3, the listener receives arrayList[2].tags[3] with
                    // (2, 3).
                    arrayList?.get(position)?.tags?.get(subPosition)?.let { optionModel ->
                        setOnItemClick?.onItemClick(
                            optionModel,
                            position,
                            subPosition
                        )
                    }
                }
            })
        }
    }

    class ViewHolder(var binding: AdapterOptionSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

}
