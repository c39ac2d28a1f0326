/*
 * Shows Storefront collections as tappable rows, each with the collection title, its transformed
 * image and a right-to-left gradient background picked from the row position. onBindViewHolder
 * fills in the text and image, then calls setBackground to choose a matching gradient pair and a
 * flat colour for the image box. Taps go to the SetOnItemClick registered through
 * setOnItemClickListener, together with the bound position. A null list yields no rows.
 */
package com.miralio.shopify.adapter

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.R
import com.miralio.shopify.databinding.AdapterCategoryListBinding
import com.miralio.shopify.utils.MethodMaster
import com.shopify.buy3.Storefront
import android.view.LayoutInflater

class CategoryListAdapter(
    private var context: FragmentActivity,
    private var arrayList: ArrayList<Storefront.Collection>?
) : RecyclerView.Adapter<CategoryListAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; any tap before then is ignored.
     */
    private var setOnItemClick: SetOnItemClick? = null

    class ViewHolder(var binding: AdapterCategoryListBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterCategoryListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = arrayList?.size ?: 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val collection = arrayList?.get(position)

        holder.binding?.title?.text = collection?.title

        // The image is loaded only when it has a non-null transformedSrc.
        collection?.image?.let {
            it.transformedSrc?.let { transformedSrc ->
                holder.binding?.image?.let { imageView -> MethodMaster.setThisGlideImage(context, transformedSrc, imageView,MethodMaster.requestImage) }
            }

        }

        // The background is set on every bind, so a recycled holder takes the colours for its new
        // position.
        setBackground(
            holder.binding,
            position
        )


        // The closure captures the position of this bind and is replaced on each rebind.
        holder.binding?.root?.setOnClickListener {
            setOnItemClick?.onItemClick(position)
        }
    }

    private fun setMargin(binding: AdapterCategoryListBinding?, dpToPx: Int) {
        val params = binding?.frameLayout?.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = dpToPx
        binding!!.frameLayout.layoutParams = params
    }

    /**
     * Picks colours by testing divisibility in a fixed order, and the first match wins. Positions
     * 0, 6 and 12 get category1. Position 10 gets category6, because 10 % 6 is 4 but 10 % 5 is 0.
     * Position 8 gets category5, position 9 gets category4, position 2 gets category3, and
     * positions 7 and 11 get category2. Reordering the branches changes the result: putting % 2
     * first would turn 4 and 10 into category3.
     */
    private fun setBackground(
        binding: AdapterCategoryListBinding?,
        position: Int
    ) {
        binding?.let { categoryListBinding ->
            val gradientColors: IntArray
            // Each branch assigns gradientColors as a side effect and returns the box colour, so
            // both always come from the same category.
            val imageBoxColor =

                if (position == 0 || position % 6 == 0) {
                    gradientColors = intArrayOf(
                        ContextCompat.getColor(context, R.color.category1_g1_color),
                        ContextCompat.getColor(context, R.color.category1_g2_color)
                    )
                    R.color.category1_box_color
                } else if (position % 5 == 0) {
                    gradientColors = intArrayOf(
                        ContextCompat.getColor(context, R.color.category6_g1_color),
                        ContextCompat.getColor(context, R.color.category6_g2_color)
                    )
                    R.color.category6_box_color
                } else if (position % 4 == 0) {
                    gradientColors = intArrayOf(
                        ContextCompat.getColor(context, R.color.category5_g1_color),
                        ContextCompat.getColor(context, R.color.category5_g2_color)
                    )
                    R.color.category5_box_color
                } else if (position % 3 == 0) {
                    gradientColors = intArrayOf(
                        ContextCompat.getColor(context, R.color.category4_g1_color),
                        ContextCompat.getColor(context, R.color.category4_g2_color)
                    )
                    R.color.category4_box_color
                } else if (position % 2 == 0) {
                    gradientColors = intArrayOf(
                        ContextCompat.getColor(context, R.color.category3_g1_color),
                        ContextCompat.getColor(context, R.color.category3_g2_color)
                    )
                    R.color.category3_box_color
                } else if (position % 1 == 0) {
                    gradientColors = intArrayOf(
                        ContextCompat.getColor(context, R.color.category2_g1_color),
                        ContextCompat.getColor(context, R.color.category2_g2_color)
                    )
                    R.color.category2_box_color
                } else {
                    gradientColors = intArrayOf(
                        ContextCompat.getColor(context, R.color.category1_g1_color),
                        ContextCompat.getColor(context, R.color.category1_g2_color)
                    )
                    R.color.category1_box_color
                }

            // With RIGHT_LEFT, the first colour of the pair starts at the right edge and the
            // second ends at the left edge.
            val gd = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                gradientColors
            )

            gd.cornerRadius = 0f

            // The row background gets the gradient, while the image gets a flat box colour from
            // the same category.
            categoryListBinding.background.background = gd
            categoryListBinding.image.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    imageBoxColor
                )
            )
        }
    }
}
