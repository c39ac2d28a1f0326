/*
 * Binds a list of cart products into rows that show the title, the price, an optional
 * struck-through compare price, the quantity, the image and a strip of option chips. The host
 * registers a SetOnItemClick through setOnItemClickListener. Each bind wires the add, minus and
 * row taps to that listener with the bound position, so quantity changes and navigation are
 * handled outside the adapter. The list is nullable and is read directly by index, so the caller
 * owns its contents and must notify the adapter after changing them.
 */
package com.miralio.shopify.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.miralio.shopify.databinding.AdapterCartListBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getChipsLayoutManager
import com.miralio.shopify.utils.getCurrencySymbol
import java.util.Locale

class CartListAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<ProductDetailModel>?
) : RecyclerView.Adapter<CartListAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; any tap before then is dropped by the
     * safe calls in onBindViewHolder.
     */
    private var setOnItemClick: SetOnItemClick? = null

    class ViewHolder(var binding: AdapterCartListBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    /**
     * Every callback receives only the position bound at the time, so the receiver looks up the
     * product in its own copy of the list.
     */
    interface SetOnItemClick {
        fun onItemClick(position: Int)
        fun onMinusClick(position: Int)
        fun onAddClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterCartListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * A null list shows zero rows rather than failing.
     */
    override fun getItemCount() = arrayList?.size ?: 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productModel = arrayList?.get(position)


        holder.binding?.name?.text = productModel?.title
        // The currency symbol and the formatted price are joined with a space, while the compare
        // price below is joined with no space.
        holder.binding?.price?.text = String.format(
            "%s %s",
            productModel?.currencyCode?.let {
                getCurrencySymbol(
                    it
                )
            },
            productModel?.price?.let { decimal(it) }
        )

        productModel?.comparePrice?.let {
            // A compare price of exactly "0.0" counts as absent, so the struck-through line is
            // hidden instead of showing a zero.
            val price =
                if (it == "0.0") null
                else it
            price?.let {
                holder.binding?.comparePrice?.apply {
                    text = String.format(
                        "%s%s",
                        productModel.currencyCode?.let { currencyCode -> getCurrencySymbol(currencyCode) },
                        decimal(price)
                    )
                    // The OR keeps any paint flags the view already has and only adds the
                    // strike-through.
                    paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                    visibility = View.VISIBLE
                }
            } ?: run {
                // The view is hidden explicitly because holders are recycled, and a view left
                // visible by an earlier row would otherwise keep showing that row's compare price.
                holder.binding?.comparePrice?.visibility = View.GONE
            }

        } ?: run {
            // This is the same recycling reason as above, applied when comparePrice itself is
            // null.
            holder.binding?.comparePrice?.visibility = View.GONE
        }
        holder.binding?.quantity?.text =
            productModel?.quantity

        productModel?.image?.let {
            holder.binding?.image?.let { imageView ->
                MethodMaster.setThisGlideImage(
                    context,
                    it,
                    imageView,
                    MethodMaster.requestImage
                )
            }
        }

        // This runs on every bind, so a recycled holder gets the chip list of the product it now
        // shows.
        setLabelOptionAdapter(holder.binding, position)



        // Listeners are replaced on every bind, so each closure carries the position of the
        // product now shown in this holder.
        holder.binding?.add?.setOnClickListener {
            setOnItemClick?.onAddClick(position)
        }
        holder.binding?.minus?.setOnClickListener {
            setOnItemClick?.onMinusClick(position)
        }
        holder.binding?.root?.setOnClickListener {
            setOnItemClick?.onItemClick(position)
        }
    }

    /**
     * Builds the option chip row from the product's comma-separated optionsString and does nothing
     * when optionsString is null.
     */
    private fun setLabelOptionAdapter(binding: AdapterCartListBinding?, position: Int) {
        binding?.let { binding ->
            arrayList?.get(position)?.optionsString?.let {

                // The first character of each piece is title-cased in the default locale, and then
                // the piece is trimmed. For example, "small,blue" becomes ["Small", "Blue"].
                val list = it.split(',').map {
                    (if (it.isNotEmpty()) {
                        it.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    } else it).toString()
                        .trim()
                }

                val labelAdapter = LabelAdapter(context, list as ArrayList<String>)
                binding.recyclerView.apply {
                    // The raw string is compared, so the chip row is hidden only when the whole
                    // optionsString is "Default Title". Any other value shows the split labels.
                    if (it != "Default Title") {
                        layoutManager =
                            getChipsLayoutManager(context as FragmentActivity)
                        // The decoration is added once per RecyclerView. Bind runs again on
                        // recycled holders, so adding it every time would stack the 5dp spacing
                        // again and again.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(
                                SpacingItemDecoration(
                                    MethodMaster().dpToPx(
                                        context,
                                        5
                                    ), MethodMaster().dpToPx(context, 5)
                                )
                            )
                        }
                        adapter = labelAdapter
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }


                // Option labels in the cart are display-only
                labelAdapter.setOnItemClickListener(object : LabelAdapter.OnItemClickListener {
                    override fun onItemClick(option: String, position: Int) {

                    }
                })
            }

        }
    }


}
