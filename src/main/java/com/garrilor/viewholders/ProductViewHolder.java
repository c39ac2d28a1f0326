/*
 * Fills a product list row from a ProductDetailModel: a half-screen-wide image, localized title,
 * regular or campaign price with a discount badge, and free-shipping and sold-out badges. Each
 * badge and the struck-through price are set visible or gone in every case, so a recycled row does
 * not keep one from the product it showed before.
 */
package com.garrilor.viewholders;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garrilor.R;
import com.garrilor.databinding.LayoutEcommerceListItemBinding;
import com.garrilor.helpers.UtilManager;
import com.garrilor.models.ProductDetailModel;
import com.garrilor.util.ECommerceUtil;
import com.garrilor.util.ScreenUtil;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public, so code holding the holder can reach the row's views directly.
     */
    public final LayoutEcommerceListItemBinding binding;

    public ProductViewHolder(LayoutEcommerceListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(ProductDetailModel model) {
        if (model.featuredImage == null || model.featuredImage.n == null) {
            Glide.with(itemView).load(R.drawable.no_image_e_commerce).into(binding.productImage);
        } else {
            // Width is half the screen by integer division, e.g. 1080 gives ?width=540 and 1081
            // also gives 540.
            Glide.with(itemView)
                    .load(model.featuredImage.n + "?width=" + (ScreenUtil.getScreenWidth() / 2))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .error(Glide.with(itemView).load(R.drawable.no_image_e_commerce))
                    .placeholder(R.drawable.no_image_e_commerce)
                    .into(binding.productImage);
        }

        binding.productTitle.setText(UtilManager.localizationHelper().getLocalizedTitle(model.title));

        // A nonzero campaign price marks a sale: it becomes the main price and the regular price
        // is shown struck through beside it.
        if (model.campaignPrice != 0) {
            binding.productPrice.setText(ECommerceUtil.getFormattedPrice(model.campaignPrice, model.currency));
            binding.productPriceCampaign.setText(ECommerceUtil.getFormattedPrice(model.price, model.currency));
            // OR keeps the view's other paint flags while adding the strike-through.
            binding.productPriceCampaign.setPaintFlags(binding.productPriceCampaign.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.productPriceCampaign.setVisibility(View.VISIBLE);

            binding.saleBadge.setVisibility(View.VISIBLE);
            // Discount percent, e.g. price 80 and campaign 60 give 100*20/80 = 25, shown as %25
            // since %% prints a literal percent sign.
            binding.saleRateTextView.setText(String.format("%%%s", Math.round(((100.0 * (model.price - model.campaignPrice)) / model.price))));
            binding.saleRateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        } else {
            binding.saleBadge.setVisibility(View.GONE);
            binding.productPriceCampaign.setVisibility(View.GONE);
            binding.productPrice.setText(ECommerceUtil.getFormattedPrice(model.price, model.currency));
        }
        // Free shipping shows only when shipping costs zero and no fixed price is used.
        if (model.shippingPrice == 0 && !model.useFixPrice) {
            binding.freeShippingBadge.setVisibility(View.VISIBLE);
        } else {
            binding.freeShippingBadge.setVisibility(View.GONE);
        }
        // Only a stock of exactly zero shows the sold-out badge.
        if (model.stock == 0) {
            binding.soldOutBadge.setVisibility(View.VISIBLE);
            binding.soldOutBadge.requestLayout();
        } else binding.soldOutBadge.setVisibility(View.GONE);
    }
}
