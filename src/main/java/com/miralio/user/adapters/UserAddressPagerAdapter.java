/*
 * Supplies a pager with two tabs, each a new UserAddressFragment. The tab's position decides the
 * "addressType" argument passed to the fragment: "shippingAddress" at 0 and "billingAddress" at 1.
 * getPageTitle gives the matching titles from string resources, and getCount limits the pager to
 * these two positions.
 */
package com.miralio.user.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.miralio.user.R;
import com.miralio.user.fragments.UserAddressFragment;

public class UserAddressPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public UserAddressPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            Bundle bundle = new Bundle();
            // The fragment reads this argument to learn which address list the tab shows, so the
            // key and values must match what it expects.
            bundle.putString("addressType", "shippingAddress");
            Fragment fragment = new UserAddressFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("addressType", "billingAddress");
            Fragment fragment = new UserAddressFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        else {
            // A fragment with no arguments; the pager never asks for this position because
            // getCount returns 2.
            return new UserAddressFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.user_address_delivery_address_title);
            case 1:
                return mContext.getString(R.string.user_address_invoice_address_title);
            default:
                // Null means no title for positions past the two tabs.
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
