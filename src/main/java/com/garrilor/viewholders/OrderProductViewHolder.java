/*
 * Fills a recycled order-product row from one OrderProduct: bind loads the image with Glide, then
 * writes the localized title, the line total and a quantity caption into the binding kept from the
 * constructor.
 */
package com.garrilor.viewholders;

import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilor.R;
import com.garrilor.databinding.LayoutEcommerceOrderProductListItemBinding;
import com.garrilor.helpers.UtilManager;
import com.garrilor.models.OrderProduct;
import com.garrilor.util.ECommerceUtil;
import com.garrilor.util.ScreenUtil;

public class OrderProductViewHolder extends RecyclerView.ViewHolder {

    private final LayoutEcommerceOrderProductListItemBinding binding;

    public OrderProductViewHolder(LayoutEcommerceOrderProductListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(OrderProduct product) {
        // With no image object or a null n, the bundled drawable loads directly with no
        // placeholder; either way, into replaces the view's earlier Glide request, so a recycled
        // row drops the previous product's image.
        if (product.featuredImage == null || product.featuredImage.n == null) {
            Glide.with(binding.getRoot()).load(R.drawable.no_image_e_commerce).into(binding.productImage);
        } else {
            Glide.with(binding.getRoot())
                    // Before layout the view is 0 wide: then the screen width is asked for.
                    .load(product.featuredImage.n + "?width=" + (binding.productImage.getWidth() > 0 ? binding.productImage.getWidth() : ScreenUtil.getScreenWidth()))
                    .placeholder(R.drawable.no_image_e_commerce)
                    .error(R.drawable.no_image_e_commerce)
                    .into(binding.productImage);
        }
        // Every row gets the same transition name, which shared-element transitions use to match
        // views across screens.
        binding.productImage.setTransitionName("featuredImage");
        binding.productTitle.setText(UtilManager.localizationHelper().getLocalizedTitle(product.title));
        // The price shown is the line total, e.g. price 12.5 and quantity 3 give 37.5 before
        // formatting.
        binding.price.setText(ECommerceUtil.getFormattedPrice(product.price * product.quantity, product.currency));
        // Html.fromHtml turns any markup in the formatted quantity string into styled text.
        binding.description.setText(Html.fromHtml(binding.getRoot().getContext()
                .getString(R.string.e_commerce_order_details_quantity, String.valueOf(product.quantity))));
    }
}
