/*
 * Shows the signed-in user's orders. onCreate checks the login, builds the layout, and sets an
 * adapter that reads the shared `orders` list, then starts the first load. loadOrders is also the
 * pull-to-refresh action. It asks the API for Garrilor.getUserId()'s orders, replaces the list on
 * success, and toggles the empty layout. Errors only show the generic toast, and done() stops the
 * spinner after every outcome.
 */
package com.garrilor.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.Garrilor;
import com.garrilor.R;
import com.garrilor.databinding.ActivityUserOrderBinding;
import com.garrilor.databinding.LayoutOrderListItemBinding;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.models.Order;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ErrorUtils;
import com.garrilor.viewholders.OrderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's orders, newest first; a row opens the order. Without orders, a button sends
 * the user to the shop. Pull to refresh loads them again.
 */
public class UserOrderActivity extends AppCompatActivity {

    private ActivityUserOrderBinding binding;
    /**
     * The only list the adapter reads. loadOrders clears and refills it in place, so the adapter
     * keeps the same reference.
     */
    private final List<Order> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Garrilor.init(this);
        // Without a login the activity closes before any layout is set, so binding is never used.
        if (!Garrilor.loginOrAsk()) {
            finish();
            return;
        }
        binding = ActivityUserOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.e_commerce_orders_title);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(new RecyclerView.Adapter<OrderViewHolder>() {
            @NonNull
            @Override
            public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new OrderViewHolder(LayoutOrderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), UserOrderActivity.this);
            }

            @Override
            public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
                holder.bind(orders.get(position));
            }

            @Override
            public int getItemCount() {
                return orders.size();
            }
        });
        // The host's listener is optional. The screen closes whether or not one is set.
        binding.startShoppingButton.setOnClickListener(v -> {
            if (Garrilor.getListener() != null) {
                Garrilor.getListener().onStartShoppingClicked();
            }
            finish();
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadOrders);
        loadOrders();
    }

    private void loadOrders() {
        // Turned on by hand because the first load in onCreate does not come from a swipe. done()
        // turns it off again.
        binding.swipeRefreshLayout.setRefreshing(true);
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        helper.enqueue(helper.getApiService().getOrders(Garrilor.getUserId()), new ECommerceRequestHelper.ECommerceCallBack<List<Order>>() {
            @Override
            public void onSuccess(List<Order> data) {
                // The list is cleared before the null check, so a null body gives an empty list
                // and shows the empty layout.
                orders.clear();
                if (data != null) {
                    orders.addAll(data);
                }
                binding.list.getAdapter().notifyDataSetChanged();
                binding.emptyLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ECommerceErrorResponse errorResponse) {
                // The old rows and the empty layout's visibility stay as they were. Only the toast
                // appears.
                ErrorUtils.showErrorToast(UserOrderActivity.this);
            }

            @Override
            public void onNetworkError(String message) {
                ErrorUtils.showErrorToast(UserOrderActivity.this);
            }

            @Override
            public void done() {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
