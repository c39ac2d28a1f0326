/*
 * Loads one product by the id passed in the intent and fills the screen when the response arrives.
 * `show` stores the model and refills, in place, the `images` and `groups` lists that the pager
 * and variant adapters were given in `onCreate`. Picks from the variant adapter come back through
 * `clickedVariantSection`, which narrows later groups with `chosenIds` and `inStock` and sets
 * `chosenVariant` once the last group has a value. `setQuantity` clamps the count to the stock
 * from `availableStock` and enables buying. `addToCart` then posts the product, the chosen variant
 * and the quantity.
 */
package com.garrilor.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.garrilor.Garrilor;
import com.garrilor.R;
import com.garrilor.adapter.VariantMainAdapter;
import com.garrilor.databinding.ActivityProductDetailsBinding;
import com.garrilor.databinding.LayoutECommerceImageViewPagerItemBinding;
import com.garrilor.helpers.UtilManager;
import com.garrilor.models.CartModel;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.models.ImageModel;
import com.garrilor.models.OrderProduct;
import com.garrilor.models.ProductDetailModel;
import com.garrilor.models.ProductVariant;
import com.garrilor.models.VariantSelectionModel;
import com.garrilor.models.Variation;
import com.garrilor.models.VariationGroupsItem;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ECommerceUtil;
import com.garrilor.util.ErrorUtils;
import com.miralio.core.activities.ImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product: its images, title, prices (by the rules of the product list's rows), badges and
 * description; its variant groups as a cascade (a value of the first group opens the second, with
 * the values that are in stock for the choice so far, and so on); the quantity; add to cart.
 */
public class ProductDetailActivity extends AppCompatActivity implements VariantMainAdapter.VariantSelectionListener {

    /**
     * Intent extra key shared by `startActivity`, which writes the id, and `onCreate`, which reads
     * it for the product request.
     */
    private static final String EXTRA_PRODUCT_ID = "productId";

    private ActivityProductDetailsBinding binding;
    private ProductDetailModel product;
    /**
     * One entry per variation group, in the product's order; the variant adapter holds this same
     * list, so it is changed in place and then notified.
     */
    private final List<VariantSelectionModel> groups = new ArrayList<>();
    /**
     * Pages for the image pager, which keeps a reference to this list; `show` clears and refills
     * it.
     */
    private final List<ImageModel> images = new ArrayList<>();
    /**
     * Set only when the last group has a pick and an in-stock variant matches every pick; null
     * otherwise, which keeps buying off for products with groups.
     */
    private ProductVariant chosenVariant;
    /**
     * At least 1 and, when stock is positive, at most that stock; only `setQuantity` writes it.
     */
    private int quantity = 1;

    public static void startActivity(Context context, String productId) {
        context.startActivity(new Intent(context, ProductDetailActivity.class).putExtra(EXTRA_PRODUCT_ID, productId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Garrilor.init(this);
        binding = ActivityProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.variantList.setLayoutManager(new LinearLayoutManager(this));
        binding.variantList.setAdapter(new VariantMainAdapter(groups, this));
        // Each page inflates its own view and loads the image's `n` field with Glide, using the
        // no-image drawable while loading and on error.
        binding.imageViewPager.setAdapter(new ImagePagerActivity.PageAdapter<>(images, (container, image, position) -> {
            LayoutECommerceImageViewPagerItemBinding page = LayoutECommerceImageViewPagerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            Glide.with(page.getRoot())
                    .load(image.n)
                    .placeholder(R.drawable.no_image_e_commerce)
                    .error(R.drawable.no_image_e_commerce)
                    .into(page.image);
            return page.getRoot();
        }));
        binding.quantityText.setText(R.string.e_commerce_quantity);
        binding.quantityUp.setOnClickListener(v -> setQuantity(quantity + 1));
        binding.quantityDown.setOnClickListener(v -> setQuantity(quantity - 1));
        binding.buyButton.setText(R.string.e_commerce_add_to_cart);
        // Stays off until the product is loaded and `setQuantity` finds stock, so nothing can be
        // added before `show` runs.
        binding.buyButton.setEnabled(false);
        binding.buyButton.setOnClickListener(v -> addToCart());
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        // The response arrives later through the callback; a null body leaves the screen as first
        // set up, and any failure shows only a generic error toast.
        helper.enqueue(helper.getApiService().getProduct(getIntent().getStringExtra(EXTRA_PRODUCT_ID)),
                new ECommerceRequestHelper.ECommerceCallBack<ProductDetailModel>() {
                    @Override
                    public void onSuccess(ProductDetailModel data) {
                        if (data != null) {
                            show(data);
                        }
                    }

                    @Override
                    public void onFailure(ECommerceErrorResponse errorResponse) {
                        ErrorUtils.showErrorToast(ProductDetailActivity.this);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        ErrorUtils.showErrorToast(ProductDetailActivity.this);
                    }

                    @Override
                    public void done() {
                    }
                });
    }

    private void show(ProductDetailModel model) {
        product = model;
        String title = UtilManager.localizationHelper().getLocalizedTitle(model.title);
        setTitle(title);
        binding.title.setText(title);
        // The full image list wins, the featured image is the single fallback, and with neither
        // the pager is empty.
        images.clear();
        if (model.images != null) {
            images.addAll(model.images);
        } else if (model.featuredImage != null) {
            images.add(model.featuredImage);
        }
        binding.imageViewPager.getAdapter().notifyDataSetChanged();
        // A non-zero campaign price is the sale price: it becomes the main price, the regular one
        // is struck through beside it, and the badge shows the saving rounded to a whole percent.
        // For example, price 200 and campaign 150 give 100 * 50 / 200 = 25, shown as %25 because
        // %% prints a literal percent sign.
        if (model.campaignPrice != 0) {
            binding.price.setText(ECommerceUtil.getFormattedPrice(model.campaignPrice, model.currency));
            binding.discountedPrice.setText(ECommerceUtil.getFormattedPrice(model.price, model.currency));
            binding.discountedPrice.setPaintFlags(binding.discountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.discountedPrice.setVisibility(View.VISIBLE);
            binding.saleBadge.setVisibility(View.VISIBLE);
            binding.saleRateTextView.setText(String.format("%%%s", Math.round(((100.0 * (model.price - model.campaignPrice)) / model.price))));
            binding.saleRateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        } else {
            binding.saleBadge.setVisibility(View.GONE);
            binding.discountedPrice.setVisibility(View.GONE);
            binding.price.setText(ECommerceUtil.getFormattedPrice(model.price, model.currency));
        }
        // Free shipping shows only when the shipping price is zero and the product does not use a
        // fixed price; sold out follows the product's own stock, not a variant's.
        binding.freeShippingBadge.setVisibility(model.shippingPrice == 0 && !model.useFixPrice ? View.VISIBLE : View.GONE);
        binding.soldOutBadge.setVisibility(model.stock == 0 ? View.VISIBLE : View.GONE);
        // A null description is loaded as an empty HTML page.
        binding.webView.loadDataWithBaseURL(null, model.description == null ? "" : model.description, "text/html", "utf-8", null);
        groups.clear();
        if (model.variationGroups != null) {
            for (int i = 0; i < model.variationGroups.size(); i++) {
                VariationGroupsItem group = model.variationGroups.get(i);
                VariantSelectionModel selection = new VariantSelectionModel();
                selection.variantGroupId = group.id;
                selection.variantGroupName = group.name;
                selection.variantGroupIndex = i;
                // Only the first group starts open; each later one opens when the group before it
                // gets a pick.
                selection.variantGroupIsActive = i == 0;
                selection.variationList = new ArrayList<>(group.variations == null ? new ArrayList<>() : group.variations);
                groups.add(selection);
            }
        }
        binding.variantList.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        binding.variantList.getAdapter().notifyDataSetChanged();
        // Resets the quantity and the button for the new product; with no groups the stock used is
        // the product's own.
        setQuantity(1);
    }

    /**
     * A value of a group was picked: later groups are cleared and closed, the next one opens with
     * each value marked available when a variant in stock has it together with the values chosen so far.
     */
    @Override
    public void clickedVariantSection(int position, Integer variantGroupIndex) {
        // A null group index is taken as the first group.
        int index = variantGroupIndex == null ? 0 : variantGroupIndex;
        // One choice per group: every value is cleared before the picked one is marked.
        for (Variation variation : groups.get(index).variationList) {
            variation.isSelected = false;
        }
        groups.get(index).variationList.get(position).isSelected = true;
        // Every later group loses its pick, and only the next one opens. Each of its values is
        // marked available when `inStock` finds a variant with the picks in groups 0..index plus
        // that value, while groups after it are closed with availability null. With groups colour
        // and size, picking red opens size, and M is available only if an in-stock variant holds
        // both red and M.
        for (int i = index + 1; i < groups.size(); i++) {
            VariantSelectionModel later = groups.get(i);
            later.variantGroupIsActive = i == index + 1;
            for (Variation variation : later.variationList) {
                variation.isSelected = false;
                variation.isAvailable = later.variantGroupIsActive ? inStock(chosenIds(index, variation.id)) != null : null;
            }
        }
        // A pick in the last group sets the variant matching every pick; a pick in an earlier
        // group clears it, so with two groups a new colour disables buying until a size is picked
        // again.
        chosenVariant = index == groups.size() - 1 ? inStock(chosenIds(index, null)) : null;
        binding.variantList.getAdapter().notifyDataSetChanged();
        setQuantity(1);
    }

    /** The ids chosen in groups 0..lastGroup, plus one more value when given. */
    private List<String> chosenIds(int lastGroup, String extra) {
        List<String> ids = new ArrayList<>();
        // Ids come out in group order, but `inStock` matches with `containsAll`, so order does not
        // affect the result.
        for (int i = 0; i <= lastGroup; i++) {
            for (Variation variation : groups.get(i).variationList) {
                if (variation.isSelected) {
                    ids.add(variation.id);
                }
            }
        }
        if (extra != null) {
            ids.add(extra);
        }
        return ids;
    }

    /** A variant in stock that has all the given values, or null. */
    private ProductVariant inStock(List<String> ids) {
        // Returns the first match in the product's variant order; variants with no stock or no id
        // list never match.
        if (product.variants != null) {
            for (ProductVariant variant : product.variants) {
                if (variant.stock > 0 && variant.variationIds != null && variant.variationIds.containsAll(ids)) {
                    return variant;
                }
            }
        }
        return null;
    }

    /** The stock of what would go to the cart: the chosen variant's, the product's when it has no variants, else none. */
    private int availableStock() {
        if (product == null) {
            return 0;
        }
        // A product without groups is bought as itself; one with groups needs a chosen variant,
        // else its stock counts as 0.
        if (groups.isEmpty()) {
            return product.stock;
        }
        return chosenVariant == null ? 0 : chosenVariant.stock;
    }

    private void setQuantity(int value) {
        int stock = availableStock();
        // Clamps to 1..max(stock, 1): with stock 3, asking for 5 gives 3 and asking for 0 gives 1;
        // with stock 0 the quantity stays 1 and the button is turned off.
        quantity = Math.max(1, Math.min(value, Math.max(stock, 1)));
        binding.quantityAmountText.setText(String.valueOf(quantity));
        binding.buyButton.setEnabled(stock > 0);
    }

    private void addToCart() {
        if (!Garrilor.loginOrAsk()) {
            return;
        }
        Map<String, Object> item = new HashMap<>();
        item.put("productId", product.id);
        // The variant id is sent only when one is chosen, which for a product without groups never
        // happens.
        if (chosenVariant != null) {
            item.put("variantId", chosenVariant.id);
        }
        item.put("quantity", quantity);
        // Off while the request runs, so repeated taps cannot queue more adds; `done` sets it
        // again from the current stock.
        binding.buyButton.setEnabled(false);
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        helper.enqueue(helper.getApiService().addToCart(Garrilor.getUserId(), item), new ECommerceRequestHelper.ECommerceCallBack<CartModel>() {
            @Override
            public void onSuccess(CartModel cart) {
                Toast.makeText(ProductDetailActivity.this, R.string.e_commerce_added_to_cart, Toast.LENGTH_SHORT).show();
                // The host's badge gets the cart's total item count, the sum of line quantities,
                // so lines of 2 and 1 give 3.
                if (Garrilor.getListener() != null && cart != null && cart.items != null) {
                    int count = 0;
                    for (OrderProduct line : cart.items) {
                        count += line.quantity;
                    }
                    Garrilor.getListener().onBadgeCountChanged(count);
                }
            }

            @Override
            public void onFailure(ECommerceErrorResponse errorResponse) {
                // A server message is shown as is; without one, a generic error toast is used.
                if (errorResponse.message != null) {
                    Toast.makeText(ProductDetailActivity.this, errorResponse.message, Toast.LENGTH_SHORT).show();
                } else {
                    ErrorUtils.showErrorToast(ProductDetailActivity.this);
                }
            }

            @Override
            public void onNetworkError(String message) {
                ErrorUtils.showErrorToast(ProductDetailActivity.this);
            }

            @Override
            public void done() {
                binding.buyButton.setEnabled(availableStock() > 0);
            }
        });
    }
}
