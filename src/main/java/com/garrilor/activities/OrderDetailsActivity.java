/*
 * Shows one order of the signed-in user, fetched from the server by the id passed in the starting
 * intent. loadOrder runs on create and on each pull to refresh, turning the refresh spinner on
 * before the request and off in done(). A non-null answer is written into the header views and
 * into the products list that the inline adapter reads, while a null answer leaves the previous
 * contents in place.
 */
package com.garrilor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.Garrilor;
import com.garrilor.R;
import com.garrilor.databinding.ActivityOrderDetailsBinding;
import com.garrilor.databinding.LayoutECommercePaymentTypeBinding;
import com.garrilor.databinding.LayoutEcommerceOrderProductListItemBinding;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.models.Order;
import com.garrilor.models.OrderProduct;
import com.garrilor.models.SupportedPaymentType;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ECommerceUtil;
import com.garrilor.util.ErrorUtils;
import com.garrilor.viewholders.OrderProductViewHolder;
import com.garrilor.viewholders.PaymentTypeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One order of the signed-in user: code, date, state, payment, its products and the totals.
 * Pull to refresh loads it again.
 */
public class OrderDetailsActivity extends AppCompatActivity {

    /**
     * Intent key shared by startActivity and loadOrder.
     */
    private static final String EXTRA_ORDER_ID = "orderId";

    private ActivityOrderDetailsBinding binding;
    /**
     * Read by the inline adapter; show() replaces its contents on every successful load.
     */
    private final List<OrderProduct> products = new ArrayList<>();

    public static void startActivity(AppCompatActivity context, String orderId) {
        // Callers pass only the order id; the user id is read from Garrilor when the order is
        // loaded.
        context.startActivity(new Intent(context, OrderDetailsActivity.class).putExtra(EXTRA_ORDER_ID, orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Garrilor.init(this);
        binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.e_commerce_order_details_title);
        binding.productList.setLayoutManager(new LinearLayoutManager(this));
        // Holds no data of its own: bound positions index into products.
        binding.productList.setAdapter(new RecyclerView.Adapter<OrderProductViewHolder>() {
            @NonNull
            @Override
            public OrderProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new OrderProductViewHolder(LayoutEcommerceOrderProductListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull OrderProductViewHolder holder, int position) {
                holder.bind(products.get(position));
            }

            @Override
            public int getItemCount() {
                return products.size();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadOrder);
        loadOrder();
    }

    private void loadOrder() {
        // Set here as well as by the gesture, because the first load is not started by a pull.
        binding.swipeRefreshLayout.setRefreshing(true);
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        // The order id is read from the intent on every call, so a refresh asks for the same
        // order.
        helper.enqueue(helper.getApiService().getOrder(Garrilor.getUserId(), getIntent().getStringExtra(EXTRA_ORDER_ID)),
                new ECommerceRequestHelper.ECommerceCallBack<Order>() {
                    @Override
                    public void onSuccess(Order order) {
                        // A null body changes nothing on screen.
                        if (order != null) {
                            show(order);
                        }
                    }

                    @Override
                    public void onFailure(ECommerceErrorResponse errorResponse) {
                        ErrorUtils.showErrorToast(OrderDetailsActivity.this);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        ErrorUtils.showErrorToast(OrderDetailsActivity.this);
                    }

                    @Override
                    public void done() {
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void show(Order order) {
        binding.orderCode.setText(String.valueOf(order.orderCode));
        // The date and time patterns are joined by one space into a single format.
        binding.orderDate.setText(ECommerceUtil.getFormattedDateTime(order.createdDate, ECommerceUtil.dateFormatOrderDateString + " " + ECommerceUtil.dateFormatOrderTimeString));
        binding.orderStatus.setText(ECommerceUtil.getOrderStatus(order.currentStatus, this));
        // the payment type's title, as the order flow shows it
        SupportedPaymentType type = new SupportedPaymentType();
        type.paymentType = order.paymentType;
        // The row is inflated without a parent and never shown; it only runs
        // PaymentTypeViewHolder's naming for this order's type, whose text is then copied.
        LayoutECommercePaymentTypeBinding row = LayoutECommercePaymentTypeBinding.inflate(getLayoutInflater());
        new PaymentTypeViewHolder(row).bind(type);
        binding.paymentMethodDescription.setText(row.paymentTypeName.getText());
        // The product total is derived, not sent: a total of 120 with shipping 20 shows 100.
        binding.productTotalDescriptionTextView.setText(ECommerceUtil.getFormattedPrice(order.totalPrice - order.shippingPrice, order.currency));
        binding.shippingTotalDescriptionTextView.setText(ECommerceUtil.getFormattedPrice(order.shippingPrice, order.currency));
        binding.total.setText(ECommerceUtil.getFormattedPrice(order.totalPrice, order.currency));
        // Clearing before adding keeps a refresh from doubling the list; null products give an
        // empty list.
        products.clear();
        if (order.products != null) {
            products.addAll(order.products);
        }
        binding.productList.getAdapter().notifyDataSetChanged();
    }
}
