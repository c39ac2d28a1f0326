/*
 * Turns a list of Storefront product edges into product cards that show a title, a price and a
 * compare-at price taken from the product's first variant, and the product's first image.
 * onBindViewHolder reads each field through null-safe calls, so missing data leaves that view
 * unset rather than failing. Images are loaded through MethodMaster's Glide helper using the
 * hosting activity. A tap on a card is passed to the listener registered through
 * setOnItemClickListener, along with the position the card was bound at.
 */
package com.miralio.shopify.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterHomeProductListBinding
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import com.shopify.buy3.Storefront

class HomeProductListAdapter(
    private val context: FragmentActivity,
    private var arrayList: ArrayList<Storefront.ProductEdge>?
) :
    RecyclerView.Adapter<HomeProductListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AdapterHomeProductListBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * A null list counts as zero rows, so the adapter can be built before any products are
     * available.
     */
    override fun getItemCount(): Int {
        return if (arrayList != null) {
            arrayList!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val arrayItem: Storefront.Product? = arrayList?.get(position)?.node
        var firstVariant: Storefront.ProductVariant? = null
        var finalFistVariant: Storefront.ProductVariant? = null
        // If get(0) throws, the catch block reads the same edge again with getOrNull and stores it
        // in finalFistVariant. The second pricing block below then binds from that variant
        // instead.
        try {
            firstVariant = arrayItem?.variants?.edges?.get(0)?.node
        } catch (e: Exception) {
            finalFistVariant = arrayItem?.variants?.edges?.getOrNull(0)?.node
            print(e)
        }
        holder.binding?.let { binding ->
            binding.name?.text = arrayItem?.title
        }
        // The price shows the currency symbol followed by the decimal-formatted amount. For
        // example, if getCurrencySymbol maps the code to "$" and the amount is "12.5", the text is
        // "$" followed by decimal("12.5").
        firstVariant?.let {
            val currencySymbol = it.priceV2?.currencyCode?.toString()?.let { code -> getCurrencySymbol(code) }
            holder.binding?.let { binding ->
                binding.price?.text =
                    String.format("%s%s", currencySymbol, it.priceV2?.amount?.let { amount ->
                        decimal(
                            amount
                        )
                    })
            }
            // A compare-at amount of exactly "0.0" is treated as no discount. If the amount is
            // "0.0" or missing, the let yields null and the elvis branch hides the view, so a
            // recycled row does not keep an earlier product's old price. Otherwise the old price
            // is shown with a strike-through.
            it.compareAtPriceV2?.amount?.takeIf { amount -> amount != "0.0" }
                ?.let { compareAtPrice ->
                    holder.binding?.comparePrice?.apply {
                        text = String.format("%s%s", currencySymbol, decimal(compareAtPrice))
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        isVisible = true
                    }
                } ?: holder.binding?.comparePrice?.apply {
                isVisible = false
            }
        }
        // This repeats the pricing logic for the variant read in the catch block. It runs only
        // when that variant is non-null.
        finalFistVariant?.let {
            val currencySymbol = it.priceV2?.currencyCode?.toString()?.let { code -> getCurrencySymbol(code) }
            holder.binding?.let { binding ->
                binding.price?.text =
                    String.format("%s%s", currencySymbol, it.priceV2?.amount?.let { amount ->
                        decimal(
                            amount
                        )
                    })
            }
            it.compareAtPriceV2?.amount?.takeIf { amount -> amount != "0.0" }
                ?.let { compareAtPrice ->
                    holder.binding?.comparePrice?.apply {
                        text = String.format("%s%s", currencySymbol, decimal(compareAtPrice))
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        isVisible = true
                    }
                } ?: holder.binding?.comparePrice?.apply {
                isVisible = false
            }
        }
        // Only the first image edge is used. If there are no edges, or the first one has no
        // transformedSrc, no image load is started.
        arrayItem?.images?.edges?.takeIf { edges -> edges.isNotEmpty() }
            ?.let { edges ->
                edges[0].node.transformedSrc?.let { firstImage ->
                    holder.binding?.let { binding ->
                        binding.image?.let { imageView ->
                            MethodMaster.setThisGlideImage(
                                context,
                                firstImage,
                                imageView,
                                MethodMaster.requestImage
                            )
                        }
                    }
                }
            }
        // The position is captured when the row is bound, and the listener receives that value.
        holder.binding?.root?.setOnClickListener {
            setOnItemClick?.onItemClick(position)
        }
    }

    class ViewHolder(var binding: AdapterHomeProductListBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing until then.
     */
    private var setOnItemClick: OnItemClickListener? = null

    fun setOnItemClickListener(setOnItemClick: OnItemClickListener) {
        this.setOnItemClick = setOnItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
