/*
 * Shows a mixed list of shipping and billing address models in a RecyclerView, with one layout and
 * one holder class for both kinds. onBindViewHolder checks each element's runtime type and calls
 * bindShipping or bindBilling on the shared AddressViewHolder. add, delete and update change the
 * shared list in place and then notify the adapter so the affected rows redraw. delete and update
 * find an entry by its id, ignoring case, and act only on the first match.
 */
package com.miralio.user.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miralio.user.R;
import com.miralio.user.models.UserBillingAddressModel;
import com.miralio.user.models.UserShippingAddressModel;
import com.miralio.user.viewholders.AddressViewHolder;

import java.util.List;

public class UserAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        AppCompatActivity context;
        /**
         * Elements are expected to be UserShippingAddressModel or UserBillingAddressModel; other
         * types are skipped by delete and update.
         */
        List<Object> dataList;

        public UserAddressAdapter(AppCompatActivity context, List<Object> dataList) {
            this.context = context;
            // The list is stored by reference, so the caller and this adapter edit the same list.
            this.dataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_item, parent, false);
            return new AddressViewHolder(view, context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AddressViewHolder addressHolder = (AddressViewHolder)holder;
            // Anything that is not a shipping model is bound as billing, so an element of a third
            // type would fail the cast below.
            if (dataList.get(position) instanceof UserShippingAddressModel) {
                addressHolder.bindShipping((UserShippingAddressModel) dataList.get(position));
            } else {
                addressHolder.bindBilling((UserBillingAddressModel) dataList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public void add(Object userAddressModel) {
            dataList.add(userAddressModel);
            // Redraws every row even though only one item was appended at the end.
            notifyDataSetChanged();
        }

        /**
         * Example: with ids "A1", "b2", the call delete("B2") matches index 1, removes it and
         * returns true. An empty list or no match returns false. The item is removed before
         * notifyItemRemoved so the adapter's count is already smaller when the RecyclerView asks.
         */
        public boolean delete(String addressId){
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof UserBillingAddressModel){
                    if(((UserBillingAddressModel)dataList.get(i)).id.equalsIgnoreCase(addressId)){
                        dataList.remove(i);
                        notifyItemRemoved(i);
                        return true;
                    }
                } else if (dataList.get(i) instanceof UserShippingAddressModel) {
                    if(((UserShippingAddressModel)dataList.get(i)).id.equalsIgnoreCase(addressId)){
                        dataList.remove(i);
                        notifyItemRemoved(i);
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * The new object replaces the match at the same position and may be of the other address
         * type, since only the old element's type is checked; notifyItemChanged rebinds just that
         * row.
         */
        public boolean update(Object userAddressModel, String addressId) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof UserBillingAddressModel) {
                    if (((UserBillingAddressModel) dataList.get(i)).id.equalsIgnoreCase(addressId)) {
                        dataList.set(i, userAddressModel);
                        notifyItemChanged(i);
                        return true;
                    }
                } else if (dataList.get(i) instanceof UserShippingAddressModel) {
                    if (((UserShippingAddressModel) dataList.get(i)).id.equalsIgnoreCase(addressId)) {
                        dataList.set(i, userAddressModel);
                        notifyItemChanged(i);
                        return true;
                    }
                }
            }
            return false;
        }
    }
