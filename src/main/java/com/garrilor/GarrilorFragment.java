/*
 * Lists the shop's categories from the server and, on a tap, swaps this screen for that category's
 * product list in the same container, with back returning here. The category request runs once per
 * view creation behind a progress view, and its answer refills the categories list that the inner
 * adapter reads on each bind. Each resume asks the server for the signed-in user's cart and
 * reports the summed item count to the host's listener. Garrilor.init runs on attach, so the
 * adapter the network code needs is in place before any request goes out.
 */
package com.garrilor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilor.databinding.FragmentCategoryListBinding;
import com.garrilor.databinding.LayoutVerticalCategoryListItemBinding;
import com.garrilor.fragments.CategoryProductListFragment;
import com.garrilor.helpers.ProgressViewHelper;
import com.garrilor.helpers.UtilManager;
import com.garrilor.models.CartModel;
import com.garrilor.models.CategoryResponseModel;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.models.OrderProduct;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's entry screen, which the host opens for its e-commerce screen types: the shop's
 * categories; a tap opens the category's products in the same container. The host's cart badge
 * gets the signed-in user's item count.
 */
public class GarrilorFragment extends Fragment {

    private FragmentCategoryListBinding binding;
    /**
     * Filled only by loadCategories; the row adapter reads it by position, so every change here
     * needs notifyDataSetChanged.
     */
    private final List<CategoryResponseModel> categories = new ArrayList<>();

    public GarrilorFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so the host Application is taken as Garrilor's adapter before
        // the first request is built.
        Garrilor.init(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCategoryListBinding.inflate(inflater, container, false);
        binding.mainCategoryTextView.setText(R.string.e_commerce_categories_title);
        binding.categoryListRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.categoryListRecyclerView.setAdapter(new CategoryAdapter());
        loadCategories();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking on every resume keeps the badge current when the user comes back from another
        // screen.
        askCartCount();
    }

    /** Asks the server for the user's cart and hands its item count to the host's badge (errors show nothing). */
    public static void askCartCount() {
        // Nothing is asked for a guest or when no host listener is set, since the badge is the
        // only user of the answer.
        if (Garrilor.getUserLoginStatus() && Garrilor.getListener() != null) {
            ECommerceRequestHelper helper = new ECommerceRequestHelper();
            helper.enqueue(helper.getApiService().getCart(Garrilor.getUserId()), new ECommerceRequestHelper.ECommerceCallBack<CartModel>() {
                @Override
                public void onSuccess(CartModel cart) {
                    // The badge counts units, not lines: two lines with quantities 2 and 3 give 5,
                    // and a null cart or item list gives 0.
                    int count = 0;
                    if (cart != null && cart.items != null) {
                        for (OrderProduct item : cart.items) {
                            count += item.quantity;
                        }
                    }
                    Garrilor.getListener().onBadgeCountChanged(count);
                }

                @Override
                public void onFailure(ECommerceErrorResponse errorResponse) {
                }

                @Override
                public void onNetworkError(String message) {
                }

                @Override
                public void done() {
                }
            });
        }
    }

    private void loadCategories() {
        // Shown before the request and dismissed from the callback's done(), not from onSuccess.
        ProgressViewHelper progress = new ProgressViewHelper(requireActivity());
        progress.show();
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        // true makes Answer show the generic error toast when the list cannot be loaded.
        helper.enqueue(helper.getApiService().getCategoryList(), new Answer<List<CategoryResponseModel>>(true) {
            @Override
            public void onSuccess(List<CategoryResponseModel> data) {
                // Clearing first makes a reload replace the list rather than append to it; a null
                // answer leaves it empty.
                categories.clear();
                if (data != null) {
                    categories.addAll(data);
                }
                binding.categoryListRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void done() {
                progress.dismiss();
            }
        });
    }

    /** Shows the category's products in this screen's place; back returns to the categories. */
    private void openCategory(CategoryResponseModel category) {
        CategoryProductListFragment products = CategoryProductListFragment.newInstance(category);
        // replace(getId(), ...) puts the product list into the container that holds this fragment,
        // and the back stack entry lets a pop bring the categories back.
        getParentFragmentManager().beginTransaction()
                .replace(getId(), products)
                .addToBackStack(null)
                .commit();
        // the host is not the activity's primary navigation fragment, so its back stack is popped here
        requireActivity().getOnBackPressedDispatcher().addCallback(products, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The callback is registered with the product list as its lifecycle owner, so it
                // handles back only while that screen is started and is dropped when it is
                // destroyed.
                products.getParentFragmentManager().popBackStack();
            }
        });
    }

    /** An answer whose failures show the generic error toast, or are quiet. */
    private abstract class Answer<T> implements ECommerceRequestHelper.ECommerceCallBack<T> {
        /**
         * With false both error kinds stay quiet; done() is empty so subclasses override only what
         * they need.
         */
        private final boolean showErrors;

        Answer(boolean showErrors) {
            this.showErrors = showErrors;
        }

        @Override
        public void onFailure(ECommerceErrorResponse errorResponse) {
            // A server error is routed to onNetworkError, so both kinds of failure lead to the
            // same toast.
            onNetworkError(null);
        }

        @Override
        public void onNetworkError(String message) {
            if (showErrors) {
                ErrorUtils.showErrorToast(getActivity());
            }
        }

        @Override
        public void done() {
        }
    }

    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; each row's
            // views are reached again through bind in onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutVerticalCategoryListItemBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LayoutVerticalCategoryListItemBinding row = LayoutVerticalCategoryListItemBinding.bind(holder.itemView);
            CategoryResponseModel category = categories.get(position);
            // The localized name is computed once and used both for the row's text and for the
            // model passed on a tap.
            String name = UtilManager.localizationHelper().getLocalizedTitle(category.getName());
            row.categoryNameTextView.setText(name);
            // The count is passed twice: once to choose the plural form and once as the number in
            // the text, so 1 picks the singular wording.
            row.categoryItemCountTextView.setText(getResources().getQuantityString(
                    R.plurals.e_commerce_category_product_count, category.getProductCount(), category.getProductCount()));
            // Placeholder and error are the same drawable, so a row shows it while loading, on
            // failure, and when the category has no image and the model is null.
            Glide.with(holder.itemView)
                    .load(category.getImage() == null ? null : category.getImage().n)
                    .placeholder(R.drawable.no_image_e_commerce)
                    .error(R.drawable.no_image_e_commerce)
                    .into(row.categoryImageView);
            // The product list gets a new model holding only the id and the already localized
            // name, not the full category.
            holder.itemView.setOnClickListener(v ->
                    openCategory(new CategoryResponseModel(category.getCategoryId(), name)));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
