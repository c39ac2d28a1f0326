/*
 * Shows a seven-field address form in a bottom sheet, filled from the model passed in the
 * arguments. Form fields and model properties meet through Gson: the model is turned into a JSON
 * tree, the inputs overwrite its seven properties, and the tree is turned back into a shipping or
 * billing model. save then picks the add or update request for that kind, and send enqueues it. On
 * success the saved address is posted on the EventBus and passed to ApplyzeUser.addressListener,
 * and the sheet closes.
 */
package com.miralio.user.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miralio.user.ApplyzeUser;
import com.miralio.user.R;
import com.miralio.user.helpers.UserHelper;
import com.miralio.user.helpers.UserRequestHelper;
import com.miralio.user.interfaces.ApplyzeUserAddressListener;
import com.miralio.user.interfaces.ApplyzeUserServiceInterface;
import com.miralio.user.models.UserBillingAddressModel;
import com.miralio.user.models.UserShippingAddressModel;
import com.miralio.user.models.events.EditBillingAddressEvent;
import com.miralio.user.models.events.EditShippingAddressEvent;
import com.miralio.user.models.events.NewBillingAddressEvent;
import com.miralio.user.models.events.NewShippingAddressEvent;
import com.miralio.user.utils.ErrorUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form that adds an address or, with "editAddress" and "addressModel", edits one. "addressType"
 * is "shippingAddress" (the default) or "billingAddress". A saved address is posted as an event
 * and handed to ApplyzeUser.addressListener.
 */
public class AddressBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Parallel to FIELDS: the input at index i reads and writes the property FIELDS[i]. For
     * example, index 3 is address_line_input and "address", so both arrays must keep the same
     * length and order.
     */
    private static final int[] INPUT_IDS = {R.id.address_title_input, R.id.address_name_surname_input,
            R.id.address_phone_input, R.id.address_line_input, R.id.address_city_input,
            R.id.address_country_input, R.id.address_zip_code_input};
    private static final String[] FIELDS = {"title", "nameSurname", "phone", "address", "city", "country", "zipCode"};
    private final Gson gson = new Gson();
    private final EditText[] inputs = new EditText[INPUT_IDS.length];
    private boolean isBilling;
    private boolean isEdit;
    /**
     * The model passed as addressModel, or null; it fills the form and is the base of the values
     * that get saved.
     */
    private Serializable editModel;

    private interface SavedListener<T> {
        void onSaved(T address);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_address_bottom_sheet, container, false);
        // With no arguments the form adds a shipping address and nothing is filled in.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Any addressType other than "billingAddress", including none at all, means shipping.
        isBilling = "billingAddress".equals(args.getString("addressType"));
        isEdit = args.getBoolean("editAddress", false);
        editModel = args.getSerializable("addressModel");
        JsonObject values = currentValues();
        for (int i = 0; i < INPUT_IDS.length; i++) {
            inputs[i] = view.findViewById(INPUT_IDS[i]);
            // Only properties that are present and not JSON null are written to their inputs; the
            // others stay blank.
            if (values.has(FIELDS[i]) && !values.get(FIELDS[i]).isJsonNull()) {
                inputs[i].setText(values.get(FIELDS[i]).getAsString());
            }
        }
        view.findViewById(R.id.address_save_button).setOnClickListener(v -> save());
        return view;
    }

    private JsonObject currentValues() {
        // Starting from the model's own tree keeps properties the form does not show, such as id,
        // which the update request sends.
        return editModel != null ? gson.toJsonTree(editModel).getAsJsonObject() : new JsonObject();
    }

    private void save() {
        // The title and the address line are required.
        for (int required : new int[]{0, 3}) {
            // The check stops at the first empty field, so at most one error shows per tap, and
            // text made only of spaces counts as empty.
            if (TextUtils.isEmpty(inputs[required].getText().toString().trim())) {
                inputs[required].setError(getString(R.string.user_text_validation_message));
                return;
            }
        }
        JsonObject values = currentValues();
        for (int i = 0; i < INPUT_IDS.length; i++) {
            // All seven properties are written as trimmed strings, with an empty string for a
            // blank optional field.
            values.addProperty(FIELDS[i], inputs[i].getText().toString().trim());
        }
        ApplyzeUserServiceInterface service = new UserRequestHelper().getApplyzeUserAPIService();
        String userId = UserHelper.getUserId();
        String apiKey = ApplyzeUser.getAdapter().getApiKey();
        String appKey = ApplyzeUser.getAdapter().getAppKey();
        // The listener is read once here, so a listener set while the request runs is not the one
        // called.
        ApplyzeUserAddressListener listener = ApplyzeUser.addressListener;
        if (isBilling) {
            // address.id comes from the edited model's tree and is the id passed to the update
            // request.
            UserBillingAddressModel address = gson.fromJson(values, UserBillingAddressModel.class);
            send(isEdit ? service.updateBillingAddress(userId, address.id, apiKey, appKey, address)
                    : service.addBillingAddress(userId, apiKey, appKey, address), address, saved -> {
                // The event is posted first; then the listener, if one is set, gets the edit or
                // the new call that matches isEdit.
                EventBus.getDefault().post(isEdit ? new EditBillingAddressEvent(saved) : new NewBillingAddressEvent(saved));
                if (listener != null && isEdit) {
                    listener.onEditBillingAddress(saved);
                } else if (listener != null) {
                    listener.onNewBillingAddress(saved);
                }
            });
        } else {
            UserShippingAddressModel address = gson.fromJson(values, UserShippingAddressModel.class);
            send(isEdit ? service.updateShippingAddress(userId, address.id, apiKey, appKey, address)
                    : service.addShippingAddress(userId, apiKey, appKey, address), address, saved -> {
                EventBus.getDefault().post(isEdit ? new EditShippingAddressEvent(saved) : new NewShippingAddressEvent(saved));
                if (listener != null && isEdit) {
                    listener.onEditShippingAddress(saved);
                } else if (listener != null) {
                    listener.onNewShippingAddress(saved);
                }
            });
        }
    }

    /** A response without a body counts as the sent address saved unchanged. */
    private <T> void send(Call<T> call, T sent, SavedListener<T> savedListener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                if (response.isSuccessful()) {
                    savedListener.onSaved(response.body() != null ? response.body() : sent);
                    // The sheet closes only on success. dismissAllowingStateLoss lets it close
                    // even when the reply arrives after the host's state was saved.
                    dismissAllowingStateLoss();
                } else {
                    // On an error reply or a failure the sheet stays open with its inputs, so the
                    // user can try again.
                    showError(ErrorUtils.message(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                showError("Common Error");
            }
        });
    }

    private void showError(String message) {
        // Once the fragment is detached there is no context, and the message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
