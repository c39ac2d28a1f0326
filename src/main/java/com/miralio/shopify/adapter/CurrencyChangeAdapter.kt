/*
 * Lists store currency codes as selectable rows that show each code's symbol and name, with one
 * row marked through the views' selected state. Tapping a row moves selectedPosition to it and
 * rebinds every row so the highlight moves. It then reports the code's string form and position to
 * the registered OnItemClickListener.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterCurrencyChangeBinding
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class CurrencyChangeAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<Storefront.CurrencyCode>
) : RecyclerView.Adapter<CurrencyChangeAdapter.ViewHolder>() {


    private var setOnItemClick: OnItemClickListener? = null
    /**
     * Starts at 0, so the first currency appears selected until a tap. A caller that sets it
     * directly must notify the adapter itself.
     */
    var selectedPosition: Int = 0

    class ViewHolder(var binding: AdapterCurrencyChangeBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        /**
         * The default of 0 only applies to callers that omit the position; this adapter always
         * passes it.
         */
        fun onItemClick(countryCode: String, position: Int = 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterCurrencyChangeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = arrayList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = arrayList[position]
        holder.binding.symbol.text =
            getCurrencySymbol(country.name)
        // The symbol, the code text and the check image share the same selected flag, so their
        // selected-state styling switches together.
        holder.binding.symbol.isSelected = selectedPosition == position

        holder.binding.currency.text = country.name
        holder.binding.currency.isSelected = selectedPosition == position


        holder.binding.checkedImage.isSelected = selectedPosition == position

        holder.binding.root.setOnClickListener {
            selectedPosition = position
            // A full refresh is needed because the previously selected index is not kept, so every
            // row must be rebound to clear the old highlight.
            notifyDataSetChanged()
            setOnItemClick?.onItemClick(country.toString(),position)
        }
    }
}
