/*
 * Shows one order's code, creation date and time, total and status in a list row, and opens the
 * order's details screen when the row is tapped; the click listener is set once in the constructor
 * and reads whichever order bind stored last.
 */
package com.garrilor.viewholders;

import android.content.res.ColorStateList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.activities.OrderDetailsActivity;
import com.garrilor.databinding.LayoutOrderListItemBinding;
import com.garrilor.models.Order;
import com.garrilor.util.ECommerceUtil;

public class OrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until the first bind, which is why the click handler checks it before starting the
     * details screen.
     */
    private Order order;
    private final LayoutOrderListItemBinding binding;
    /**
     * Used both to start the details activity and as the context for status text and color.
     */
    private final AppCompatActivity context;

    public OrderViewHolder(LayoutOrderListItemBinding binding, AppCompatActivity context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        setupListeners();
    }

    private void setupListeners() {
        binding.mainLayout.setOnClickListener(view -> {
            if (order != null) {
                OrderDetailsActivity.startActivity(context, order.id);
            }
        });
    }

    public void bind(Order order) {
        this.order = order;

        binding.orderNumber.setText(String.valueOf(order.orderCode));
        // The same creation date goes through two patterns, one for the date view and one for the
        // time view.
        binding.orderDate.setText(ECommerceUtil.getFormattedDateTime(order.createdDate, ECommerceUtil.dateFormatOrderDateString));
        binding.orderTime.setText(ECommerceUtil.getFormattedDateTime(order.createdDate, ECommerceUtil.dateFormatOrderTimeString));
        binding.orderPaid.setText(ECommerceUtil.getFormattedPrice(order.totalPrice, order.currency));
        binding.statusTextView.setText(ECommerceUtil.getOrderStatus(order.currentStatus, context));
        // Status text and background tint both derive from currentStatus.
        binding.statusBackgroundView.setBackgroundTintList(ColorStateList.valueOf(ECommerceUtil.getOrderStatusColor(order.currentStatus, context)));
    }
}
