/*
 * Shows a nullable list of ProductDetailModel entries in rows inflated from
 * AdapterProductListBinding and reports row taps by position to one optional listener. Each bind
 * writes the title, a price with a space after the currency symbol, and a compare price that is
 * struck through or hidden. It also loads the entry's image when there is one. The listener field
 * is read at tap time, so binding and setting the listener can happen in either order.
 */
package com.miralio.shopify.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductListBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol

class RecentViewProductAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<ProductDetailModel>?
) : RecyclerView.Adapter<RecentViewProductAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called, and taps made before then do nothing.
     */
    private var setOnItemClick: SetOnItemClick? = null

    class ViewHolder(binding: AdapterProductListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterProductListBinding =
            binding
    }

    fun interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AdapterProductListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // When the list is null the count is 0 and onBindViewHolder is never reached.
        return arrayList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList?.get(position)

        holder.binding?.apply{
            name?.text = item?.title

            // Unlike the compare price below, this text has a space between the symbol and the
            // amount.
            price?.text = "%s %s".format(
                item?.currencyCode?.let { getCurrencySymbol(it) },
                item?.price?.let { decimal(it) }
            )

            // A compare price of "0.0" means there is none
            item?.comparePrice?.takeIf { it != "0.0" }?.let {
                // Any value other than the exact string "0.0", such as "0" or "0.00", still
                // reaches this branch.
                comparePrice?.apply {
                    text = "%s%s".format(
                        item.currencyCode?.let { getCurrencySymbol(it) },
                        decimal(it)
                    )
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visibility = View.VISIBLE
                }
            } ?: run {
                // Recycled rows may still be visible from an earlier entry, so this hides them
                // explicitly.
                comparePrice?.visibility = View.GONE
            }

            item?.image?.let {
                image?.let {image->
                    MethodMaster.setThisGlideImage(context, it, image, MethodMaster.requestImage)
                }
            }

            // Reports the position given to this bind, not a position looked up at tap time.
            root?.setOnClickListener {
                setOnItemClick?.onItemClick(position)
            }
        }
    }
}
