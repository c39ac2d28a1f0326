/*
 * Turns one supported payment type into a label and icon for a selection row: bind compares the
 * type string case-insensitively against fixed names, then sets a string resource and a drawable
 * for the first match.
 */
package com.garrilor.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.R;
import com.garrilor.databinding.LayoutECommercePaymentTypeBinding;
import com.garrilor.models.SupportedPaymentType;

public class PaymentTypeViewHolder extends RecyclerView.ViewHolder {

    private final LayoutECommercePaymentTypeBinding binding;

    public PaymentTypeViewHolder(LayoutECommercePaymentTypeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The type string must not be null, since equalsIgnoreCase is called on it; a value that
     * matches no branch leaves the name and icon as they were.
     */
    public void bind(SupportedPaymentType type) {
        String paymentType = type.paymentType;
        // Both Online and Online3DS show as credit card; e.g. "online3ds" also lands here because
        // case is ignored.
        if (paymentType.equalsIgnoreCase("Online") ||
                paymentType.equalsIgnoreCase("Online3DS")) {
            // Label text comes from the row's own context, so it resolves against that context's
            // current configuration, including locale.
            binding.paymentTypeName.setText(binding.getRoot().getContext().getString(R.string.e_commerce_payment_method_selection_credit_card));
            binding.paymentTypeIcon.setImageResource(R.drawable.ic_credit_card_icon);
        } else if (paymentType.equalsIgnoreCase("Transfer")) {
            binding.paymentTypeName.setText(binding.getRoot().getContext().getString(R.string.e_commerce_payment_method_selection_transfer));
            binding.paymentTypeIcon.setImageResource(R.drawable.ic_bank_iconn);
        } else if (paymentType.equalsIgnoreCase("PayAtDoor")) {
            binding.paymentTypeName.setText(binding.getRoot().getContext().getString(R.string.e_commerce_payment_method_selection_pay_at_door));
            binding.paymentTypeIcon.setImageResource(R.drawable.ic_pay_at_door_icon);
        } else if (paymentType.equalsIgnoreCase("PayPal")) {
            binding.paymentTypeName.setText(binding.getRoot().getContext().getString(R.string.e_commerce_payment_method_selection_paypal));
            binding.paymentTypeIcon.setImageResource(R.drawable.ic_paypal);
        } else if (paymentType.equalsIgnoreCase("Stripe")) {
            binding.paymentTypeName.setText(binding.getRoot().getContext().getString(R.string.e_commerce_payment_method_selection_stripe));
            binding.paymentTypeIcon.setImageResource(R.drawable.ic_stripe);
        }
    }
}
