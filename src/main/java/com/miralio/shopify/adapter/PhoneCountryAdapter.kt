/*
 * Shows a list of countries in a RecyclerView, each row with a flag and the country name, plus the
 * dial code in parentheses unless the adapter was built for filtering. The selected country's text
 * is orange and every other row's is black. A tap on a row's main view reports that row's index to
 * the listener, which can be set with setOnItemClickListener or by assigning the public field.
 * With no listener set, taps do nothing.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.R
import com.miralio.shopify.databinding.AdapterPhoneCountryBinding
import com.miralio.shopify.model.PhoneCountryItems
import com.miralio.shopify.utils.getFlagImage

class PhoneCountryAdapter(
    private val context: FragmentActivity,
    private val itemsList: List<PhoneCountryItems>,
    private val isAdapterForFilter: Boolean = false
) : RecyclerView.Adapter<PhoneCountryAdapter.ViewHolder>() {

    /**
     * Public, so callers may assign it directly as well as through setOnItemClickListener; null
     * means clicks are ignored.
     */
    var setOnItemClick: SetOnItemClick? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AdapterPhoneCountryBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val items = itemsList[position]
        // Filter rows show only the name; other rows add the dial code, e.g. name "India" and dial
        // "+91" give "India (+91)".
        if (isAdapterForFilter) {
            holder.binding?.countryName?.text = items.name
        } else {
            holder.binding?.countryName?.text =
                String.format("%s %s%s%s", items.name.toString(), "(", items.dial, ")")
        }
        // Both branches set a colour because row views are reused, and a recycled row must not
        // keep the orange of an earlier selected item.
        if (items.isSelected) {
            holder.binding?.countryName?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.orange
                )
            )
        } else {
            holder.binding?.countryName?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
        }
        // The flag is set only when the item has a country code.
        holder.binding?.image?.let { image ->
            items.code?.let { image.setImageDrawable(getFlagImage(context, it)) }
        }

        // The click reports the position captured when this row was bound.
        holder.binding?.viewPhoneCountryAMain?.setOnClickListener {
            if (setOnItemClick != null) setOnItemClick!!.onItemClick(
                position
            )
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    class ViewHolder(binding: AdapterPhoneCountryBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        var binding: AdapterPhoneCountryBinding? = binding
    }

    fun setOnItemClickListener(mOnItemClickListener: SetOnItemClick?) {
        setOnItemClick = mOnItemClickListener
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }


}
