/*
 * Shows the signed-in user's cart, reloaded from the server each time the screen resumes. Every
 * cart request, whether get, update or remove, goes through `send`, and its response is the whole
 * cart that `show` then draws. `show` refills the `items` list read by `CartAdapter`, switches
 * between the empty and content layouts, fills the totals and reports the item count to the host's
 * badge. Row buttons call `send` or `setQuantity`, so each change redraws the cart from the
 * server's answer.
 */
package com.garrilor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilor.Garrilor;
import com.garrilor.R;
import com.garrilor.databinding.ActivityECommerceShoppingCartBinding;
import com.garrilor.databinding.LayoutECommerceShoppingCartItemBinding;
import com.garrilor.helpers.UtilManager;
import com.garrilor.models.CartModel;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.models.OrderProduct;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ECommerceUtil;
import com.garrilor.util.ErrorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The signed-in user's cart: its lines (whose quantity can be changed, or which can be removed), the
 * totals and the button that starts the order flow, or an empty state
 * whose button sends the user to the shop. The host's cart badge follows the item count.
 */
public class ShoppingCartActivity extends AppCompatActivity {

    private ActivityECommerceShoppingCartBinding binding;
    /**
     * Lines of the last cart received; `CartAdapter` reads it, and only `show` replaces its
     * content.
     */
    private final List<OrderProduct> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Garrilor.init(this);
        // Without a user the screen closes at once; finishing inside `onCreate` skips `onResume`,
        // so no cart request is made with an unset binding.
        if (!Garrilor.loginOrAsk()) {
            finish();
            return;
        }
        binding = ActivityECommerceShoppingCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.e_commerce_shopping_cart_title);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(new CartAdapter());
        // Hands the user back to the host through its listener when one is set, and closes the
        // cart either way.
        binding.startShoppingButton.setOnClickListener(v -> {
            if (Garrilor.getListener() != null) {
                Garrilor.getListener().onStartShoppingClicked();
            }
            finish();
        });
        binding.confirmButton.setText(R.string.e_commerce_shopping_cart_confirm);
        binding.confirmButton.setOnClickListener(v -> startActivity(new Intent(this, OrderFlowActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // again after the order flow, which empties the cart
        send(new ECommerceRequestHelper().getApiService().getCart(Garrilor.getUserId()));
    }

    /**
     * A successful null cart is drawn as an empty cart, which shows the empty layout. Failures
     * leave the screen as it was and show the server's message when there is one, else a generic
     * toast.
     */
    private void send(Call<CartModel> call) {
        new ECommerceRequestHelper().enqueue(call, new ECommerceRequestHelper.ECommerceCallBack<CartModel>() {
            @Override
            public void onSuccess(CartModel cart) {
                show(cart == null ? new CartModel() : cart);
            }

            @Override
            public void onFailure(ECommerceErrorResponse errorResponse) {
                if (errorResponse.message != null) {
                    Toast.makeText(ShoppingCartActivity.this, errorResponse.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                ErrorUtils.showErrorToast(ShoppingCartActivity.this);
            }

            @Override
            public void onNetworkError(String message) {
                ErrorUtils.showErrorToast(ShoppingCartActivity.this);
            }

            @Override
            public void done() {
            }
        });
    }

    /** A quantity of 0 removes the line. */
    private void setQuantity(OrderProduct item, int quantity) {
        Map<String, Object> body = new HashMap<>();
        // The minus button of a line with quantity 1 sends 0 here.
        body.put("quantity", quantity);
        send(new ECommerceRequestHelper().getApiService().updateCartItem(Garrilor.getUserId(), item.id, body));
    }

    private void show(CartModel cart) {
        items.clear();
        if (cart.items != null) {
            items.addAll(cart.items);
        }
        binding.list.getAdapter().notifyDataSetChanged();
        // The item count is the sum of line quantities, not the number of lines: lines of 2 and 3
        // give 5.
        int count = 0;
        for (OrderProduct item : items) {
            count += item.quantity;
        }
        binding.emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        binding.itemCountTextView.setText(getString(R.string.e_commerce_shopping_cart_item_count, count));
        // Totals come from the server's cart rather than from the rows, all in the cart's
        // currency.
        binding.productTotalDescriptionTextView.setText(ECommerceUtil.getFormattedPrice(cart.productTotal, cart.currency));
        binding.shippingTotalDescriptionTextView.setText(ECommerceUtil.getFormattedPrice(cart.shippingPrice, cart.currency));
        binding.total.setText(ECommerceUtil.getFormattedPrice(cart.totalPrice, cart.currency));
        if (Garrilor.getListener() != null) {
            Garrilor.getListener().onBadgeCountChanged(count);
        }
    }

    private class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutECommerceShoppingCartItemBinding row = LayoutECommerceShoppingCartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // `ViewHolder` is abstract, so an empty anonymous subclass wraps the row's root view.
            return new RecyclerView.ViewHolder(row.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The binding is rebuilt from the item view on every bind instead of being kept in the
            // holder.
            LayoutECommerceShoppingCartItemBinding row = LayoutECommerceShoppingCartItemBinding.bind(holder.itemView);
            OrderProduct item = items.get(position);
            Glide.with(holder.itemView)
                    .load(item.featuredImage == null ? null : item.featuredImage.n)
                    .placeholder(R.drawable.no_image_e_commerce)
                    .error(R.drawable.no_image_e_commerce)
                    .into(row.imageView);
            row.titleTextView.setText(UtilManager.localizationHelper().getLocalizedTitle(item.title));
            // Row price is unit price times quantity, so a unit price of 12.5 with quantity 2
            // shows 25 in the line's currency.
            row.priceTextView.setText(ECommerceUtil.getFormattedPrice(item.price * item.quantity, item.currency));
            row.countTextView.setText(String.valueOf(item.quantity));
            // Each listener captures the item bound here; every response calls `show`, which
            // rebinds all rows with the new items.
            row.removeImageView.setOnClickListener(v ->
                    send(new ECommerceRequestHelper().getApiService().removeFromCart(Garrilor.getUserId(), item.id)));
            row.plusTextView.setOnClickListener(v -> setQuantity(item, item.quantity + 1));
            row.minusTextView.setOnClickListener(v -> setQuantity(item, item.quantity - 1));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
