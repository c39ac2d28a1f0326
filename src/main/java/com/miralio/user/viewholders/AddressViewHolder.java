/*
 * bindShipping and bindBilling use the same text builder and differ only in the type string passed
 * to the edit sheet. The row's extra actions depend on the host activity: only a
 * UserAddressActivity gets the default label and buttons, and the holder calls back into it to
 * check, set or delete. Editing opens AddressBottomSheetDialogFragment with the model put into its
 * arguments as a Serializable.
 */
package com.miralio.user.viewholders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miralio.user.R;
import com.miralio.user.activities.UserAddressActivity;
import com.miralio.user.adapters.UserAddressAdapter;
import com.miralio.user.fragments.AddressBottomSheetDialogFragment;

import java.io.Serializable;

/**
 * Address row: title and the address lines. A tap opens the address for editing. On the address screen the row
 * also says whether it is the default and can be made the default or deleted.
 */
public class AddressViewHolder extends RecyclerView.ViewHolder {
    /**
     * Needed for the fragment manager of the edit sheet and to reach UserAddressActivity's
     * callbacks.
     */
    private final AppCompatActivity activity;
    private final TextView titleText;
    private final TextView descriptionText;

    public AddressViewHolder(View itemView, AppCompatActivity activity) {
        super(itemView);
        this.activity = activity;
        titleText = itemView.findViewById(R.id.address_title);
        descriptionText = itemView.findViewById(R.id.address_description);
    }

    public void bindShipping(com.miralio.user.models.UserShippingAddressModel address) {
        bind(address.title, address.nameSurname, address.address, address.zipCode, address.city, address.country, address.phone);
        // The type strings match the "addressType" values read by UserAddressFragment and the
        // sheet.
        itemView.setOnClickListener(v -> openEdit("shippingAddress", address));
        bindActions(address);
    }

    public void bindBilling(com.miralio.user.models.UserBillingAddressModel address) {
        bind(address.title, address.nameSurname, address.address, address.zipCode, address.city, address.country, address.phone);
        itemView.setOnClickListener(v -> openEdit("billingAddress", address));
        bindActions(address);
    }

    /**
     * Takes Object because the two address models share no common type besides Serializable.
     */
    private void bindActions(Object address) {
        boolean onAddressScreen = activity instanceof UserAddressActivity;
        // The && short-circuits, so the cast runs only when the host is UserAddressActivity.
        boolean isDefault = onAddressScreen && ((UserAddressActivity) activity).isDefault(address);
        itemView.findViewById(R.id.address_default_label).setVisibility(isDefault ? View.VISIBLE : View.GONE);
        View makeDefault = itemView.findViewById(R.id.address_default_button);
        View delete = itemView.findViewById(R.id.address_delete_button);
        // The current default gets the label instead of the make-default button.
        makeDefault.setVisibility(onAddressScreen && !isDefault ? View.VISIBLE : View.GONE);
        delete.setVisibility(onAddressScreen ? View.VISIBLE : View.GONE);
        // The listeners are attached in every case, but the buttons are GONE unless the host is
        // UserAddressActivity, so these casts only run there.
        makeDefault.setOnClickListener(v -> ((UserAddressActivity) activity).setDefault(address));
        // Passes the adapter this row is bound to along with the address.
        delete.setOnClickListener(v -> ((UserAddressActivity) activity).delete(address, (UserAddressAdapter) getBindingAdapter()));
    }

    private void bind(String title, String nameSurname, String address, String zipCode, String city, String country, String phone) {
        titleText.setText(title);
        StringBuilder lines = new StringBuilder();
        // Zip code and city share one line; the other parts get a line each.
        for (String line : new String[]{nameSurname, address, join(zipCode, city), country, phone}) {
            // Empty or null parts are skipped, so name "A", empty address, zip "34000", city
            // "Ankara" and phone "555" give "A\n34000 Ankara\n555".
            if (!TextUtils.isEmpty(line)) {
                // The newline goes before every line except the first, so there is never a leading
                // or trailing break.
                lines.append(lines.length() > 0 ? "\n" : "").append(line);
            }
        }
        descriptionText.setText(lines);
    }

    private static String join(String first, String second) {
        // With one part empty the other is returned alone, so null zip with city "X" gives "X";
        // when both are empty the result is empty and bind skips it.
        return TextUtils.isEmpty(first) ? second : TextUtils.isEmpty(second) ? first : first + " " + second;
    }

    private void openEdit(String addressType, Serializable address) {
        Bundle bundle = new Bundle();
        // Tells the sheet to edit the given model rather than create a new address.
        bundle.putBoolean("editAddress", true);
        bundle.putString("addressType", addressType);
        bundle.putSerializable("addressModel", address);
        AddressBottomSheetDialogFragment fragment = new AddressBottomSheetDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
    }
}
