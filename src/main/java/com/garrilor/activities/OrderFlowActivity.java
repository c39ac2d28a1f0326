/*
 * Walks the signed-in user through ordering the cart: step 0 picks shipping and billing addresses,
 * step 1 a payment type, step 2 shows the summary and places the order. One frame holds the
 * current step, and showStep swaps its layout; back goes one step down until step 0, then leaves.
 * The chosen addresses and payment type live in fields, so they survive the step switches, and
 * each step's binding reads them. Address data comes from the host in answers that can arrive in
 * any order and on any thread, and this screen registers as Garrilor's address listener so the
 * host's forms report new or edited addresses here.
 */
package com.garrilor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.Garrilor;
import com.garrilor.R;
import com.garrilor.databinding.ActivityECommerceOrderFlowBinding;
import com.garrilor.databinding.LayoutChooseAddressBinding;
import com.garrilor.databinding.LayoutChoosePaymentBinding;
import com.garrilor.databinding.LayoutDialogListFilterItemBinding;
import com.garrilor.databinding.LayoutECommercePaymentTypeBinding;
import com.garrilor.databinding.LayoutOrderSummaryBinding;
import com.garrilor.interfaces.GarrilorAddressListener;
import com.garrilor.interfaces.GarrilorCallBackListener;
import com.garrilor.interfaces.GarrilorListener;
import com.garrilor.models.CartModel;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.models.Order;
import com.garrilor.models.OrderProduct;
import com.garrilor.models.SupportedPaymentType;
import com.garrilor.models.user.DefaultAddressList;
import com.garrilor.models.user.UserBillingAddressModel;
import com.garrilor.models.user.UserShippingAddressModel;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ECommerceUtil;
import com.garrilor.util.ErrorUtils;
import com.garrilor.viewholders.PaymentTypeViewHolder;
import com.garrilor.viewholders.PopupCountryViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders the cart in three steps: the shipping and billing addresses (the host's user module keeps
 * them: listed through the host's GarrilorListener, added or edited in the host's forms, which hand
 * the saved address back through Garrilor's address listener), the payment type, then the summary
 * with the totals, where the order is placed.
 */
public class OrderFlowActivity extends AppCompatActivity implements GarrilorAddressListener {

    private ActivityECommerceOrderFlowBinding binding;
    /**
     * Every address the host listed plus those added through its forms; the selected one is kept
     * apart in shippingAddress.
     */
    private final List<UserShippingAddressModel> shippingAddresses = new ArrayList<>();
    private final List<UserBillingAddressModel> billingAddresses = new ArrayList<>();
    /**
     * Null until a host answer or the user sets one; step 0's continue needs both addresses
     * non-null, which the summary relies on.
     */
    private UserShippingAddressModel shippingAddress;
    private UserBillingAddressModel billingAddress;
    /**
     * Cached after the first load, so later visits to step 1 send no request.
     */
    private final List<SupportedPaymentType> paymentTypes = new ArrayList<>();
    private SupportedPaymentType paymentType;
    /**
     * Binding of the address page, replaced each time step 0 is shown; showAddresses writes to it
     * only while step is 0.
     */
    private LayoutChooseAddressBinding addressStep;
    /**
     * 0 is addresses, 1 payment, 2 summary; onBackPressed and showAddresses read it.
     */
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Garrilor.init(this);
        binding = ActivityECommerceOrderFlowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Registered before the host is asked anything, so forms opened from step 0 report back to
        // this screen.
        Garrilor.setAddressListener(this);
        GarrilorListener host = Garrilor.getListener();
        if (host != null) {
            // The three host requests run at once and may answer in any order; each answer
            // re-renders through showAddresses.
            host.getShippingAddresses(new Answer<List<UserShippingAddressModel>>() {
                @Override
                void onAnswer(List<UserShippingAddressModel> data) {
                    if (data != null) {
                        shippingAddresses.addAll(data);
                    }
                    // The first listed address is taken only if none is chosen yet, so a default
                    // that arrived earlier is kept.
                    if (shippingAddress == null && !shippingAddresses.isEmpty()) {
                        shippingAddress = shippingAddresses.get(0);
                    }
                    showAddresses();
                }
            });
            host.getBillingAddresses(new Answer<List<UserBillingAddressModel>>() {
                @Override
                void onAnswer(List<UserBillingAddressModel> data) {
                    if (data != null) {
                        billingAddresses.addAll(data);
                    }
                    if (billingAddress == null && !billingAddresses.isEmpty()) {
                        billingAddress = billingAddresses.get(0);
                    }
                    showAddresses();
                }
            });
            host.getDefaultAddresses(new Answer<DefaultAddressList>() {
                @Override
                void onAnswer(DefaultAddressList data) {
                    if (data != null && data.shippingAddress != null) {
                        // A default address replaces whatever was chosen, including a first-listed
                        // one picked by an earlier answer.
                        shippingAddress = data.shippingAddress;
                    }
                    if (data != null && data.billingAddress != null) {
                        billingAddress = data.billingAddress;
                    }
                    showAddresses();
                }
            });
        }
        // Shows the address page at once; the host answers fill it in as they come.
        showStep(0);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if still this screen, so a newer screen that registered since keeps its
        // registration.
        if (Garrilor.getAddressListener() == this) {
            Garrilor.setAddressListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back moves from summary to payment to addresses before leaving the activity.
        if (step > 0) {
            showStep(step - 1);
        } else {
            super.onBackPressed();
        }
    }

    private void showStep(int value) {
        step = value;
        // Only one step's layout is in the frame; its views are inflated fresh and attached on
        // each switch.
        binding.frameLayout.removeAllViews();
        if (step == 0) {
            setTitle(R.string.e_commerce_order_address_title);
            addressStep = LayoutChooseAddressBinding.inflate(getLayoutInflater(), binding.frameLayout, true);
            bindAddressStep();
        } else if (step == 1) {
            setTitle(R.string.e_commerce_order_payment_title);
            bindPaymentStep(LayoutChoosePaymentBinding.inflate(getLayoutInflater(), binding.frameLayout, true));
        } else {
            // Any step other than 0 and 1 shows the summary.
            setTitle(R.string.e_commerce_order_summary_title);
            bindSummaryStep(LayoutOrderSummaryBinding.inflate(getLayoutInflater(), binding.frameLayout, true));
        }
    }

    // ADDRESSES---------------------------------------------

    private void bindAddressStep() {
        // Read once per page build; each click checks it for null, since the host may not have set
        // a listener.
        GarrilorListener host = Garrilor.getListener();
        View.OnClickListener newShipping = v -> {
            if (host != null) {
                host.onNewShippingAddressClicked(this);
            }
        };
        View.OnClickListener newBilling = v -> {
            if (host != null) {
                host.onNewBillingAddressClicked(this);
            }
        };
        addressStep.actionAddNewShippingAddress.setOnClickListener(newShipping);
        // The page's normal and empty states share one handler per address kind.
        addressStep.actionAddNewShippingAddressEmpty.setOnClickListener(newShipping);
        addressStep.actionAddNewBillingAddress.setOnClickListener(newBilling);
        addressStep.actionAddNewBillingAddressEmpty.setOnClickListener(newBilling);
        addressStep.shippingAddressActionEdit.setOnClickListener(v -> {
            // Edit needs a chosen address; with none, the empty layout with its add button is
            // shown instead.
            if (host != null && shippingAddress != null) {
                host.onEditShippingAddressClicked(this, shippingAddress);
            }
        });
        addressStep.billingAddressActionEdit.setOnClickListener(v -> {
            if (host != null && billingAddress != null) {
                host.onEditBillingAddressClicked(this, billingAddress);
            }
        });
        // The picker lists titles and ticks the current address; a pick changes only the
        // selection, not the lists.
        addressStep.otherShippingAddresses.setOnClickListener(v -> pick(shippingAddresses, shippingAddress, a -> a.title, a -> {
            shippingAddress = a;
            showAddresses();
        }));
        addressStep.otherBillingAddresses.setOnClickListener(v -> pick(billingAddresses, billingAddress, a -> a.title, a -> {
            billingAddress = a;
            showAddresses();
        }));
        addressStep.continueButton.setOnClickListener(v -> {
            if (shippingAddress == null || billingAddress == null) {
                Toast.makeText(this, R.string.e_commerce_order_address_missing, Toast.LENGTH_SHORT).show();
                return;
            }
            if (host != null) {
                // The host is told the chosen billing and shipping ids, in that order, before the
                // payment step opens.
                host.onDefaultAddressChanged(billingAddress.id, shippingAddress.id);
            }
            showStep(1);
        });
        showAddresses();
    }

    private void showAddresses() {
        // Host answers and address-listener calls can arrive while another step is shown or before
        // the page exists; then only the fields change, and the page reads them when it is
        // rebuilt.
        if (step != 0 || addressStep == null) {
            return;
        }
        addressStep.deliveryEmptyLayout.setVisibility(shippingAddress == null ? View.VISIBLE : View.GONE);
        addressStep.shippingContentInnerLayout.setVisibility(shippingAddress == null ? View.GONE : View.VISIBLE);
        // Other addresses are offered only when there are at least two to choose between.
        addressStep.otherShippingAddresses.setVisibility(shippingAddresses.size() > 1 ? View.VISIBLE : View.GONE);
        if (shippingAddress != null) {
            addressStep.shippingAddressTitle.setText(shippingAddress.title);
            addressStep.shippingAddressDescription.setText(shippingAddress.nameSurname);
            addressStep.shippingAddressDescriptionOne.setText(describe(shippingAddress.address, shippingAddress.zipCode, shippingAddress.city, shippingAddress.country));
        }
        addressStep.billingEmptyLayout.setVisibility(billingAddress == null ? View.VISIBLE : View.GONE);
        addressStep.billingContentInnerLayout.setVisibility(billingAddress == null ? View.GONE : View.VISIBLE);
        addressStep.otherBillingAddresses.setVisibility(billingAddresses.size() > 1 ? View.VISIBLE : View.GONE);
        if (billingAddress != null) {
            addressStep.billingAddressTitle.setText(billingAddress.title);
            addressStep.billingAddressDescription.setText(billingAddress.nameSurname);
            addressStep.billingAddressDescriptionOne.setText(describe(billingAddress.address, billingAddress.zipCode, billingAddress.city, billingAddress.country));
        }
    }

    /**
     * Joins the non-empty parts with commas: ("Street 5", "", "Town", null) gives "Street 5,
     * Town", and all empty parts give an empty string.
     */
    private static String describe(String... parts) {
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                present.add(part);
            }
        }
        return TextUtils.join(", ", present);
    }

    @Override
    public void onNewBillingAddress(UserBillingAddressModel address) {
        // A new address is appended and selected at once.
        billingAddresses.add(address);
        billingAddress = address;
        showAddresses();
    }

    @Override
    public void onNewShippingAddress(UserShippingAddressModel address) {
        shippingAddresses.add(address);
        shippingAddress = address;
        showAddresses();
    }

    @Override
    public void onEditBillingAddress(UserBillingAddressModel address) {
        // Every entry with the same id is replaced, and TextUtils.equals also matches two null
        // ids; with no match the list stays as it was but the address is still selected.
        for (int i = 0; i < billingAddresses.size(); i++) {
            if (TextUtils.equals(billingAddresses.get(i).id, address.id)) {
                billingAddresses.set(i, address);
            }
        }
        billingAddress = address;
        showAddresses();
    }

    @Override
    public void onEditShippingAddress(UserShippingAddressModel address) {
        for (int i = 0; i < shippingAddresses.size(); i++) {
            if (TextUtils.equals(shippingAddresses.get(i).id, address.id)) {
                shippingAddresses.set(i, address);
            }
        }
        shippingAddress = address;
        showAddresses();
    }

    /** A dialog listing the items by name, the current one ticked; a tap picks one. */
    private <T> void pick(List<T> items, T current, Name<T> name, Picked<T> picked) {
        // A one-slot array lets the row click handlers, made before the dialog exists, dismiss it.
        AlertDialog[] dialog = new AlertDialog[1];
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<PopupCountryViewHolder>() {
            @NonNull
            @Override
            public PopupCountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PopupCountryViewHolder(LayoutDialogListFilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull PopupCountryViewHolder holder, int position) {
                T item = items.get(position);
                // Compared by identity, so only the very object held as the current selection is
                // ticked.
                if (item == current) {
                    holder.bindTextWithCheckedImage(name.of(item));
                } else {
                    holder.bindText(name.of(item));
                }
                holder.itemView.setOnClickListener(v -> {
                    picked.on(item);
                    dialog[0].dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        dialog[0] = new AlertDialog.Builder(this).setView(list).show();
    }

    private interface Name<T> {
        String of(T item);
    }

    private interface Picked<T> {
        void on(T item);
    }

    // PAYMENT---------------------------------------------

    private void bindPaymentStep(LayoutChoosePaymentBinding payment) {
        payment.paymentTextView.setText(R.string.e_commerce_order_payment_title);
        showPaymentType(payment);
        payment.paymentMethodSelectionLayout.setOnClickListener(v -> {
            // With no types cached, the tap loads them and opens the picker when they arrive.
            if (paymentTypes.isEmpty()) {
                loadPaymentTypes(payment, true);
            } else {
                pickPaymentType(payment);
            }
        });
        payment.continueButton.setOnClickListener(v -> {
            if (paymentType == null) {
                Toast.makeText(this, R.string.e_commerce_order_payment_missing, Toast.LENGTH_SHORT).show();
                return;
            }
            showStep(2);
        });
        // Preloads the types when the step opens, so a later tap can open the picker at once.
        if (paymentTypes.isEmpty()) {
            loadPaymentTypes(payment, false);
        }
    }

    private void loadPaymentTypes(LayoutChoosePaymentBinding payment, boolean thenPick) {
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        helper.enqueue(helper.getApiService().getPaymentTypes(), new Call<List<SupportedPaymentType>>() {
            @Override
            public void onSuccess(List<SupportedPaymentType> data) {
                paymentTypes.clear();
                if (data != null) {
                    paymentTypes.addAll(data);
                }
                // The picker opens only if the user is still on the payment step when the answer
                // comes.
                if (thenPick && step == 1) {
                    pickPaymentType(payment);
                }
            }
        });
    }

    private void showPaymentType(LayoutChoosePaymentBinding payment) {
        payment.paymentMethodDescriptionTextView.setText(paymentType == null
                ? getString(R.string.e_commerce_order_payment_choose) : paymentName(paymentType));
    }

    private void pickPaymentType(LayoutChoosePaymentBinding payment) {
        AlertDialog[] dialog = new AlertDialog[1];
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<PaymentTypeViewHolder>() {
            @NonNull
            @Override
            public PaymentTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PaymentTypeViewHolder(LayoutECommercePaymentTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull PaymentTypeViewHolder holder, int position) {
                holder.bind(paymentTypes.get(position));
                holder.itemView.setOnClickListener(v -> {
                    // The position captured at bind time indexes the cached types.
                    paymentType = paymentTypes.get(position);
                    showPaymentType(payment);
                    dialog[0].dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return paymentTypes.size();
            }
        });
        dialog[0] = new AlertDialog.Builder(this).setTitle(R.string.e_commerce_order_payment_title).setView(list).show();
    }

    /** The name the payment type's row shows. */
    private String paymentName(SupportedPaymentType type) {
        // Binds the type to a detached row and returns the text it shows, so the summary names the
        // type as the picker does.
        LayoutECommercePaymentTypeBinding row = LayoutECommercePaymentTypeBinding.inflate(getLayoutInflater());
        new PaymentTypeViewHolder(row).bind(type);
        return row.paymentTypeName.getText().toString();
    }

    // SUMMARY---------------------------------------------

    private void bindSummaryStep(LayoutOrderSummaryBinding summary) {
        summary.shippingTitleTextView.setText(R.string.e_commerce_order_shipping_address);
        // Reads both addresses and paymentType without null checks; the continue buttons of steps
        // 0 and 1 advance only when they are set.
        summary.shippingDescriptionTextView.setText(describe(shippingAddress.title, shippingAddress.address, shippingAddress.city));
        summary.billingTitleTextView.setText(R.string.e_commerce_order_billing_address);
        summary.billingDescriptionTextView.setText(describe(billingAddress.title, billingAddress.address, billingAddress.city));
        summary.paymentTitleTextView.setText(R.string.e_commerce_order_payment_title);
        summary.paymentDescriptionTextView.setText(paymentName(paymentType));
        // Tapping a section returns to the step that edits it; the cart section closes the flow.
        summary.deliveryAddressLayout.setOnClickListener(v -> showStep(0));
        summary.billingAddressGridLayout.setOnClickListener(v -> showStep(0));
        summary.paymentGridLayout.setOnClickListener(v -> showStep(1));
        summary.cartGridLayout.setOnClickListener(v -> finish());
        summary.agreementDescription.setText(R.string.e_commerce_order_agreement);
        summary.confirmButton.setText(R.string.e_commerce_order_confirm);
        summary.confirmButton.setOnClickListener(v -> {
            if (!summary.agreement.isChecked()) {
                Toast.makeText(this, R.string.e_commerce_order_agreement_missing, Toast.LENGTH_SHORT).show();
                return;
            }
            placeOrder(summary);
        });
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        // Cart totals are fetched anew each time the summary is shown; a null cart leaves them
        // blank.
        helper.enqueue(helper.getApiService().getCart(Garrilor.getUserId()), new Call<CartModel>() {
            @Override
            public void onSuccess(CartModel cart) {
                if (cart == null) {
                    return;
                }
                // Counts units: lines with quantities 1 and 4 give 5 items.
                int count = 0;
                if (cart.items != null) {
                    for (OrderProduct item : cart.items) {
                        count += item.quantity;
                    }
                }
                summary.cartTitleTextView.setText(R.string.e_commerce_shopping_cart_title);
                summary.cartDescriptionTextView.setText(getString(R.string.e_commerce_shopping_cart_item_count, count));
                summary.productTotalDescriptionTextView.setText(ECommerceUtil.getFormattedPrice(cart.productTotal, cart.currency));
                summary.shippingTotalDescriptionTextView.setText(ECommerceUtil.getFormattedPrice(cart.shippingPrice, cart.currency));
                summary.total.setText(ECommerceUtil.getFormattedPrice(cart.totalPrice, cart.currency));
            }
        });
    }

    private void placeOrder(LayoutOrderSummaryBinding summary) {
        Map<String, Object> order = new HashMap<>();
        // The order body is a map: the addresses go in as the whole models, the payment type as
        // its paymentType value.
        order.put("shippingAddress", shippingAddress);
        order.put("billingAddress", billingAddress);
        order.put("paymentType", paymentType.paymentType);
        // The note is sent whenever the field has text content, which may be an empty string.
        if (summary.orderNoteTextInputEditText.getText() != null) {
            order.put("note", summary.orderNoteTextInputEditText.getText().toString());
        }
        // Disabled while the request runs so a second tap cannot send another order; done()
        // enables it again.
        summary.confirmButton.setEnabled(false);
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        helper.enqueue(helper.getApiService().createOrder(Garrilor.getUserId(), order), new Call<Order>() {
            @Override
            public void onSuccess(Order placed) {
                Toast.makeText(OrderFlowActivity.this, R.string.e_commerce_order_placed, Toast.LENGTH_SHORT).show();
                if (Garrilor.getListener() != null) {
                    // The badge is set to 0 without asking the server.
                    Garrilor.getListener().onBadgeCountChanged(0);
                }
                if (placed != null) {
                    // This screen finishes either way, so back from the details does not return to
                    // the ordering flow.
                    OrderDetailsActivity.startActivity(OrderFlowActivity.this, placed.id);
                }
                finish();
            }

            @Override
            public void done() {
                summary.confirmButton.setEnabled(true);
            }
        });
    }

    /** A host answer, taken on the main thread; its error is shown as a toast. */
    private abstract class Answer<T> implements GarrilorCallBackListener<T> {
        @Override
        public void onSuccess(T data) {
            // Host answers may come on another thread; views are touched only on the main thread.
            runOnUiThread(() -> onAnswer(data));
        }

        @Override
        public void onError(String errorMessage) {
            // The host's message is shown as it is given.
            runOnUiThread(() -> Toast.makeText(OrderFlowActivity.this, errorMessage, Toast.LENGTH_SHORT).show());
        }

        abstract void onAnswer(T data);
    }

    /** An API answer whose errors are shown as a toast (the server's message where it gives one). */
    private abstract class Call<T> implements ECommerceRequestHelper.ECommerceCallBack<T> {
        @Override
        public void onFailure(ECommerceErrorResponse errorResponse) {
            // The server's message is preferred; without one the generic toast is shown.
            if (errorResponse.message != null) {
                Toast.makeText(OrderFlowActivity.this, errorResponse.message, Toast.LENGTH_SHORT).show();
            } else {
                ErrorUtils.showErrorToast(OrderFlowActivity.this);
            }
        }

        @Override
        public void onNetworkError(String message) {
            ErrorUtils.showErrorToast(OrderFlowActivity.this);
        }

        /**
         * Empty so subclasses override only onSuccess, and done where they need it.
         */
        @Override
        public void done() {
        }
    }
}
