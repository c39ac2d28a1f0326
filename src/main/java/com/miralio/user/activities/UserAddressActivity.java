/*
 * Builds a tab strip over a ViewPager whose pages come from UserAddressPagerAdapter, then loads
 * the user's default addresses and asks every attached UserAddressFragment to redraw once they
 * arrive. The defaults field is the state all methods share: the load replaces it, setDefault and
 * delete change its two fields, and isDefault reads it. setDefault and delete take either address
 * model and pick the kind by its class. delete calls the backend directly through Retrofit, while
 * loading and saving the defaults go through ApplyzeUserHelper.
 */
package com.miralio.user.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miralio.user.ApplyzeUser;
import com.miralio.user.R;
import com.miralio.user.adapters.UserAddressAdapter;
import com.miralio.user.adapters.UserAddressPagerAdapter;
import com.miralio.user.fragments.UserAddressFragment;
import com.miralio.user.helpers.ApplyzeUserHelper;
import com.miralio.user.helpers.UserHelper;
import com.miralio.user.helpers.UserRequestHelper;
import com.miralio.user.interfaces.ApplyzeUserCallBackListener;
import com.miralio.user.models.DefaultAddressList;
import com.miralio.user.models.UserBillingAddressModel;
import com.miralio.user.models.UserShippingAddressModel;
import com.miralio.user.utils.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's addresses in two tabs (shipping, billing): each row can be edited, deleted or made the
 * default of its kind. The defaults of both kinds are kept here, as setDefaultAddresses sends both.
 */
public class UserAddressActivity extends AppCompatActivity {
    /**
     * Stays a fresh DefaultAddressList until the backend's defaults arrive, and rows drawn before
     * then are checked against it.
     */
    private DefaultAddressList defaults = new DefaultAddressList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        ViewPager pager = new ViewPager(this);
        // A pager that hosts fragments needs an id, because its pages are added to the container
        // with that id.
        pager.setId(R.id.user_address_pager);
        pager.setAdapter(new UserAddressPagerAdapter(this, getSupportFragmentManager()));
        tabs.setupWithViewPager(pager);
        page.addView(tabs);
        // A height of 0 with a weight of 1 lets the pager take all the height left below the tabs.
        page.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        new ApplyzeUserHelper().getDefaultAddress(new ApplyzeUserCallBackListener<DefaultAddressList>() {
            @Override
            public void onSuccess(DefaultAddressList result) {
                defaults = result;
                // Redraws the rows now that their default marks can be known.
                refresh();
            }

            @Override
            public void onError(String message) {
                // On failure the defaults keep their old value and no redraw happens.
                Toast.makeText(UserAddressActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public boolean isDefault(Object address) {
        // Any object that is not a shipping model is cast as a billing one. Ids are compared with
        // equals: a shipping default with id "7" makes a shipping address with id "7" true, and no
        // default of that kind gives false.
        return address instanceof UserShippingAddressModel
                ? defaults.shippingAddress != null && defaults.shippingAddress.id.equals(((UserShippingAddressModel) address).id)
                : defaults.billingAddress != null && defaults.billingAddress.id.equals(((UserBillingAddressModel) address).id);
    }

    /** Makes the address the default of its kind; the other kind's default is sent along unchanged. */
    public void setDefault(Object address) {
        if (address instanceof UserShippingAddressModel) {
            defaults.shippingAddress = (UserShippingAddressModel) address;
        } else {
            defaults.billingAddress = (UserBillingAddressModel) address;
        }
        // Both ids are sent every time, with null for a kind that has no default. The answer is
        // not awaited, and the rows are redrawn at once from the local state.
        new ApplyzeUserHelper().setDefaultAddresses(defaults.billingAddress != null ? defaults.billingAddress.id : null,
                defaults.shippingAddress != null ? defaults.shippingAddress.id : null);
        refresh();
    }

    /** Deletes the address at the backend, then from its list. */
    public void delete(Object address, UserAddressAdapter adapter) {
        boolean shipping = address instanceof UserShippingAddressModel;
        String id = shipping ? ((UserShippingAddressModel) address).id : ((UserBillingAddressModel) address).id;
        // The kind picks both the "shipping" or "billing" argument and which model's id is sent.
        new UserRequestHelper().getApplyzeUserAPIService().deleteAddress(UserHelper.getUserId(), shipping ? "shipping" : "billing",
                id, ApplyzeUser.getAdapter().getApiKey(), ApplyzeUser.getAdapter().getAppKey()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    // A deleted default is cleared so that a later setDefault of the other kind
                    // does not send its id again.
                    if (isDefault(address)) {
                        if (shipping) {
                            defaults.shippingAddress = null;
                        } else {
                            defaults.billingAddress = null;
                        }
                    }
                    adapter.delete(id);
                } else {
                    // On an error reply the address stays in the list.
                    Toast.makeText(UserAddressActivity.this, ErrorUtils.message(response), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                Toast.makeText(UserAddressActivity.this, "Common Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void refresh() {
        // Every fragment the manager holds is checked, and only the UserAddressFragment pages are
        // refreshed.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserAddressFragment) {
                ((UserAddressFragment) fragment).refresh();
            }
        }
    }
}
