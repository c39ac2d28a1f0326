/*
 * Lists orders, each row showing the order number, localized financial status, processed date and
 * a computed total, with the order's line items in a nested OrderAdapter. The total is rebuilt on
 * every bind from the line items plus shipping, not read from a single price field. A tap on the
 * row, or on any nested item, sends the same order position to the listener set by
 * setOnItemClickListener, so callers cannot tell which item was touched.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.R
import com.miralio.shopify.databinding.AdapterOrderSectionBinding
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.formatOrderDate
import com.miralio.shopify.utils.getCurrencySymbol
import com.miralio.shopify.utils.getLocalizedFinancialStatus
import com.shopify.buy3.Storefront

class OrderSectionAdapter(private val context: FragmentActivity, private val arrayList: ArrayList<Storefront.OrderEdge>?):
    RecyclerView.Adapter<OrderSectionAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = AdapterOrderSectionBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList?.get(position)?.node

        holder.binding.orderNumber?.text = String.format("%s%s", context.resources.getString(R.string.order_hash), item?.orderNumber)
        holder.binding.status?.text = item?.financialStatus?.let { getLocalizedFinancialStatus(it) }
        holder.binding.date?.text = item?.processedAt?.toString()?.formatOrderDate()

        // Each line's originalTotalPrice is summed as a Float and shipping is added. For example,
        // lines of 10.5 and 4.5 with 5.0 shipping give 20.0, and the string "20.0" then goes
        // through decimal().
        var subTotal: Float
        var total = 0f
        item?.lineItems?.apply {
            edges?.forEach { line ->
                subTotal = line.node.originalTotalPrice.amount.toFloat()
                total += subTotal
            }
        }

        item?.totalShippingPriceV2?.apply {
            // A null shipping amount adds zero, so the total still shows the line-item sum.
            total += amount?.toFloat() ?: 0f
        }
        // The symbol comes from currentSubtotalPrice's currency, while the figure comes from the
        // line-item and shipping sum. The text is only consistent when both share one currency.
        holder.binding.total?.text = String.format("%s%s",
            item?.currentSubtotalPrice?.currencyCode?.toString()?.getCurrencySymbol(),
            total.toString().decimal())

        setArchivedStoriesListAdapter(holder.binding, position)

        holder.binding.root.setOnClickListener {
            setOnItemClick?.onItemClick(position)
        }
    }

    private fun setArchivedStoriesListAdapter(binding: AdapterOrderSectionBinding?, position: Int) {
        binding?.recyclerView?.adapter = arrayList?.get(position)?.node?.lineItems?.edges?.let {list ->
            val adapter = OrderAdapter(context, list as ArrayList<Storefront.OrderLineItemEdge>)
            adapter.setOnItemClickListener(object : OrderAdapter.OnItemClickListener {
                // subPosition is dropped and the nested tap is forwarded as the parent order's
                // position.
                override fun onItemClick(subPosition: Int) {
                    setOnItemClick?.onItemClick(position)
                }
            })
            adapter
        }
    }

    public fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(var binding: AdapterOrderSectionBinding): RecyclerView.ViewHolder(binding.root)
}
