/*
 * Loads the signed-in user's addresses of one kind into a list and keeps that list current while
 * the fragment is started. A fresh adapter is built on each onCreateView and filled once by the
 * helper's callback. Rows are added when new-address events arrive and replaced when edit events
 * arrive. The same isBilling flag picks the request, filters the events and is passed on to the
 * add sheet, so every path works on one address kind.
 */
package com.miralio.user.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miralio.user.R;
import com.miralio.user.adapters.UserAddressAdapter;
import com.miralio.user.helpers.ApplyzeUserHelper;
import com.miralio.user.interfaces.ApplyzeUserCallBackListener;
import com.miralio.user.models.events.EditBillingAddressEvent;
import com.miralio.user.models.events.EditShippingAddressEvent;
import com.miralio.user.models.events.NewBillingAddressEvent;
import com.miralio.user.models.events.NewShippingAddressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shipping or billing addresses (argument "addressType": "shippingAddress", the
 * default, or "billingAddress"), with a button that adds one. Saved addresses arrive as events.
 */
public class UserAddressFragment extends Fragment {
    /**
     * Created in onCreateView, which runs before onStart, so the event handlers registered in
     * onStart find it set.
     */
    private UserAddressAdapter adapter;
    private boolean isBilling;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_address_fragment, container, false);
        // Anything other than exactly "billingAddress" means shipping: no arguments, a missing key
        // or any other string all leave isBilling false.
        isBilling = getArguments() != null && "billingAddress".equals(getArguments().getString("addressType"));
        adapter = new UserAddressAdapter((AppCompatActivity) requireActivity(), new ArrayList<>());
        RecyclerView recyclerView = view.findViewById(R.id.address_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.address_add_button).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes the same kind on, so the sheet saves an address of the kind this list shows.
            bundle.putString("addressType", isBilling ? "billingAddress" : "shippingAddress");
            AddressBottomSheetDialogFragment sheet = new AddressBottomSheetDialogFragment();
            sheet.setArguments(bundle);
            sheet.show(getParentFragmentManager(), sheet.getTag());
        });
        // Runs on every view creation against the new, empty adapter, so a recreated view does not
        // keep rows from the previous one.
        if (isBilling) {
            new ApplyzeUserHelper().getBillingAddresses(listener());
        } else {
            new ApplyzeUserHelper().getShippingAddresses(listener());
        }
        return view;
    }

    /**
     * T is inferred at each call site from the listener type the helper method expects, so one
     * factory serves both address kinds.
     */
    private <T> ApplyzeUserCallBackListener<List<T>> listener() {
        return new ApplyzeUserCallBackListener<List<T>>() {
            @Override
            public void onSuccess(List<T> addresses) {
                // Rows are appended in the order the list arrives.
                for (T address : addresses) {
                    adapter.add(address);
                }
            }

            @Override
            public void onError(String message) {
                // The answer can come after the fragment is detached; getContext is then null and
                // the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /** Redraws the rows, e.g. when the default address has changed. */
    public void refresh() {
        // Null until onCreateView has run, so a call before that does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are only delivered between onStart and onStop; the matching unregister in onStop
        // keeps a stopped fragment from being called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onNewBillingAddress(NewBillingAddressEvent event) {
        // Every registered subscriber receives each posted event, so this check keeps a shipping
        // list from showing billing addresses.
        if (isBilling) {
            adapter.add(event.addressModel);
        }
    }

    @Subscribe
    public void onNewShippingAddress(NewShippingAddressEvent event) {
        if (!isBilling) {
            adapter.add(event.addressModel);
        }
    }

    @Subscribe
    public void onEditBillingAddress(EditBillingAddressEvent event) {
        if (isBilling) {
            // The edited model carries its own id, which tells the adapter which row to replace.
            adapter.update(event.addressModel, event.addressModel.id);
        }
    }

    @Subscribe
    public void onEditShippingAddress(EditShippingAddressEvent event) {
        if (!isBilling) {
            adapter.update(event.addressModel, event.addressModel.id);
        }
    }
}
