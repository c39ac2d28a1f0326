/*
 * Shows Shopify collections as sections, each with its title and a nested RecyclerView of that
 * collection's products driven by HomeProductListAdapter. A tap on a nested product is mapped back
 * through the section index and product index to its Storefront.Product, which is passed to
 * onItemClick. A tap on the section's root view reports the section index to onViewAllClick. Both
 * callbacks go to the single listener set with setOnItemClickListener.
 */
package com.miralio.shopify.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.databinding.AdapterProductSectionBinding
import com.shopify.buy3.Storefront

class ProductSectionAdapter(
    private val context: FragmentActivity,
    private val arrayList: ArrayList<Storefront.Collection>?
) : RecyclerView.Adapter<ProductSectionAdapter.ViewHolder>() {

    private var setOnItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterProductSectionBinding.inflate(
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

        holder.binding?.title?.text = category?.title

        // A new nested adapter is built and attached on every bind of the section.
        setArchivedStoriesListAdapter(holder.binding, position)

        holder.binding?.root?.setOnClickListener { view ->
            setOnItemClick?.onViewAllClick(
                position
            )
        }

    }

    class ViewHolder(binding: AdapterProductSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: AdapterProductSectionBinding? = binding
    }

    /**
     * When the collection, its products or its edges are missing, the nested list's adapter is set
     * to null, so a recycled section stops showing another collection's products.
     */
    private fun setArchivedStoriesListAdapter(
        binding: AdapterProductSectionBinding?,
        mainPosition: Int
    ) {

        if (binding != null) {
            val collection = arrayList?.get(mainPosition)
            val products =
                collection?.products
            val edges =
                products?.edges

            val value: HomeProductListAdapter? = if (arrayList == null || collection == null || products == null || edges == null) {
                null
            } else {
                HomeProductListAdapter(
                    context,
                    edges as ArrayList<Storefront.ProductEdge>
                )
            }

            binding.recyclerView.adapter = value
            // The nested listener is attached only when a nested adapter was created.
            value?.setOnItemClickListener(object :
                HomeProductListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // At click time the product is looked up again from arrayList using the
                    // section index and the nested position. A null node is not reported.
                    val product = arrayList?.get(mainPosition)
                        ?.products?.edges?.get(position)?.node
                    if (product != null) {
                        setOnItemClick?.onItemClick(
                            product
                        )
                    }
                }
            })
        }

    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        setOnItemClick = mOnItemClickListener
    }

    /**
     * onItemClick carries a tapped product from a nested list, and onViewAllClick carries the
     * index of a tapped section.
     */
    interface OnItemClickListener {
        fun onItemClick(product: Storefront.Product?)
        fun onViewAllClick(position: Int)
    }


}
