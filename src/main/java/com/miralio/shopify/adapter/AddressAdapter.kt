/*
 * Binds a list of Storefront mailing addresses into RecyclerView rows. Each row shows the name, an
 * optional company line, the merged address text, and a default label for the entry whose ID
 * equals defaultId. Taps on the row and on its edit and delete buttons are passed by position to a
 * SetOnItemClick listener registered through setOnItemClickListener. Until a listener is set,
 * these taps are ignored. defaultId and the list are only read at bind time.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterAddressBinding
import com.miralio.shopify.utils.mergeAddress
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class AddressAdapter(private var context: FragmentActivity, private var arrayList: ArrayList<Storefront.MailingAddress>?) :
    RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    /**
     * While this is null, no row shows the default label.
     */
    var defaultId: ID? = null
    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows rather than an error.
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = arrayList?.get(position)
        holder.binding?.apply {
            name.text = String.format("%s %s", address?.firstName, address?.lastName)
            address?.company?.let {
                company.visibility = View.VISIBLE
                company.text = it
            } ?: run {
                // Hidden explicitly because a recycled row may still show the company line from an
                // earlier address.
                company.visibility = View.GONE
            }

            this.address.text = address?.let {
                mergeAddress(it)
            }

            address?.id?.let { id ->
                if (defaultId != null && id == defaultId) {
                    defaultLabel.visibility = View.VISIBLE
                } else {
                    defaultLabel.visibility = View.GONE
                }
            }

            // The position is captured at bind time and passed as an index into arrayList.
            edit.setOnClickListener { setOnItemClick?.onEdit(position) }
            delete.setOnClickListener { setOnItemClick?.onRemove(position) }
            root.setOnClickListener { setOnItemClick?.onItemClick(position) }

        }
    }

    class ViewHolder(binding: AdapterAddressBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterAddressBinding? = binding
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    interface SetOnItemClick {
        fun onRemove(position: Int)
        fun onEdit(position: Int)
        fun onItemClick(position: Int)
    }
}
