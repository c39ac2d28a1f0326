/*
 * Renders Shopify Storefront products as rows showing the title, the price, an optional
 * struck-through compare-at price and the first image. Prices come only from the product's first
 * variant. The currency code is turned into a symbol by getCurrencySymbol and placed in front of
 * each amount. Images load through MethodMaster.setThisGlideImage. A tap reports the bound
 * position to the listener set with setOnItemClickListener, and a null product list gives zero
 * rows.
 */
package com.miralio.shopify.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductListBinding
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class ProductListAdapter(
    private val context: FragmentActivity,
    private val arrayList: ArrayList<Storefront.Product>?
) : RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {

    private var setOnItemClick: SetOnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterProductListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return arrayList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = arrayList?.get(position)
        // Only the first variant edge is read, so every price shown belongs to that variant.
        val items = category?.variants?.edges?.get(0)?.node

        holder.binding?.name?.text = category?.title

        if (items != null) {

            // Null when the variant has no price or no currency code.
            val currency = items.priceV2?.currencyCode?.toString()?.let { getCurrencySymbol(it) }

            holder.binding?.price?.text = String.format(
                "%s%s",
                currency,
                items.priceV2?.amount?.decimal()
            )
            // The compare-at price is shown only when it is present and is not the text "0.0". For
            // example, amount "25.0" with symbol "$" shows "$" followed by 25.0 as formatted by
            // decimal(), struck through.
            items.compareAtPriceV2?.amount?.let { compareAtPrice ->
                holder.binding?.comparePrice?.apply {
                    // The comparison is on the raw amount string, so only the exact text "0.0"
                    // hides the field.
                    val showCompareAtPrice = compareAtPrice != "0.0"
                    if (!showCompareAtPrice) {
                        visibility = View.GONE
                        // This leaves the outer let with Unit, which is non-null, so the run
                        // fallback below does not run either.
                        return@let
                    }
                    text = String.format(
                        "%s%s",
                        currency,
                        compareAtPrice.decimal()
                    )
                    // The strike-through flag is added to the existing paint flags. VISIBLE is set
                    // explicitly because a recycled view may have been hidden for an earlier
                    // product.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visibility = View.VISIBLE
                }
            } ?: kotlin.run { holder.binding?.comparePrice?.visibility = View.GONE }
        }
        // Only the first image's transformedSrc is loaded, and products without images skip
        // loading entirely.
        category?.images?.edges?.takeIf {
            it.isNotEmpty()
        }?.let {
            it[0].node.transformedSrc?.let { image ->
                holder.binding?.image?.let { imageView ->
                    MethodMaster.setThisGlideImage(
                        context,
                        image,
                        imageView,
                        MethodMaster.requestImage
                    )
                }
            }
        }

        holder.binding?.root?.setOnClickListener {
            if (setOnItemClick != null) setOnItemClick!!.onItemClick(
                position,
            )
        }


    }

    /**
     * Binding is kept nullable, so every access in onBindViewHolder goes through a safe call.
     */
    class ViewHolder(binding: AdapterProductListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterProductListBinding? = binding
    }


    fun setOnItemClickListener(mOnItemClickListener: SetOnItemClick) {
        setOnItemClick = mOnItemClickListener
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

}
