/*
 * Lists the line items of one order, showing each item's title, quantity, price with its currency
 * symbol and, when present, its variant image loaded through MethodMaster. Each row is tappable
 * and reports only its adapter position to the listener set by setOnItemClickListener.
 * OrderSectionAdapter nests this adapter inside each order row and forwards these taps as the
 * parent order's position.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterOrderBinding
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class OrderAdapter(private val context: FragmentActivity, private val arrayList: ArrayList<Storefront.OrderLineItemEdge>):
    RecyclerView.Adapter<OrderAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = AdapterOrderBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList[position].node

        holder.binding.name?.text = item?.title
        holder.binding.quantity?.text = item?.quantity?.toString()
        // The price text is the currency code mapped to a symbol, followed with no separator by
        // originalTotalPrice's amount passed through decimal().
        holder.binding.price?.text = String.format("%s%s", item.originalTotalPrice?.currencyCode?.toString()?.getCurrencySymbol(),
            item.originalTotalPrice?.amount?.decimal())
        // A missing or empty transformed image URL skips the Glide call entirely.
        item?.variant?.image?.transformedSrc?.takeIf { it.isNotEmpty() }?.let {
            holder.binding.image?.let { imageView ->
                MethodMaster.setThisGlideImage(context,
                    it,
                    imageView,
                    MethodMaster.requestImage)
            }
        }
        // The divider depends on list size, not position. A single-item order hides it, while with
        // two or more items every row, the last included, shows it.
        if (arrayList.size == 1){
            holder.binding.viewLine?.visibility = View.GONE
        }else holder.binding.viewLine?.visibility = View.VISIBLE

        // The captured position is the index at bind time and reaches the listener as subPosition.
        holder.binding.root.setOnClickListener {
            setOnItemClick?.onItemClick(position)
        }
    }

    public fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(subPosition: Int)
    }

    class ViewHolder(var binding: AdapterOrderBinding): RecyclerView.ViewHolder(binding.root)
}
