/*
 * Shows the product list for one category and sets the activity title to that category's name.
 * newInstance stores the category model in the arguments, and onCreateView reads it back. When the
 * name is known, the list starts at once; otherwise the category is first fetched by id and the
 * list starts from the answer. A filter menu item opens the list's filter, and the filter's result
 * is passed back to the list through onActivityResult. binding, the progress helper and model are
 * shared by these steps, so the view must exist before the list is set up.
 */
package com.garrilor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.garrilor.R;

import com.garrilor.databinding.FragmentCategoryProductListBinding;
import com.garrilor.helpers.ProgressViewHelper;
import com.garrilor.models.CategoryResponseModel;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ErrorUtils;

import retrofit2.Call;

public class CategoryProductListFragment extends Fragment {

    // FIELDS---------------------------------------------

    private FragmentCategoryProductListBinding binding;
    /**
     * Made in onCreateView before either branch runs, then handed to the list in setupProductList.
     */
    private ProgressViewHelper progressViewHelper;
    private CategoryResponseModel model;

    // CONSTRUCTORS---------------------------------------------

    public CategoryProductListFragment() {
    }

    /**
     * The key written here must match the one read in onCreateView.
     */
    public static CategoryProductListFragment newInstance(CategoryResponseModel model) {
        CategoryProductListFragment fragment = new CategoryProductListFragment();

        // Prepare arguments for this fragment
        Bundle args = new Bundle();
        args.putParcelable("categoryModel", model);
        fragment.setArguments(args);

        return fragment;
    }

    // OVERRIDE METHODS---------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment framework adds the returned root to the container.
        binding = FragmentCategoryProductListBinding.inflate(inflater, container, false);

        // Initialize default things
        setTitle("");
        progressViewHelper = new ProgressViewHelper(getActivity());

        // Get category model from arguments
        if (getArguments() != null) {
            // Missing arguments or a missing key leave model null, so neither branch below runs:
            // the title stays blank and the list stays unloaded.
            model = getArguments().getParcelable("categoryModel");
        }

        // if we have model and name, set it directly. 
        if (model != null && model.getName() != null) {
            setTitle(model.getName());
            setupProductList();
        } else if (model != null) {
            // We don't have category name, fetch it and set it after
            getCategoryName();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the filter screen's entry; its answer comes back through onActivityResult
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Order 100 in the menu; items with lower order values sort before it.
                menu.add(Menu.NONE, R.id.action_filter, 100, R.string.e_commerce_filter_title);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Returning false for other ids lets the activity or other providers handle them.
                if (menuItem.getItemId() != R.id.action_filter) {
                    return false;
                }
                binding.productList.openFilter();
                return true;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    private void setupProductList() {
        if(model == null) {
            return;
        }

        // Prepare data for product list
        binding.productList.setCategoryId(model.getCategoryId());
        // The id and the progress view are set before initialize and loadData; keep any new
        // setters above those two calls.
        binding.productList.setProgressView(progressViewHelper);
        binding.productList.initialize(getActivity(), this);
        binding.productList.loadData();
    }

    // METHODS---------------------------------------------

    private void getCategoryName() {
        // Prepare API call
        Call call = new ECommerceRequestHelper().getApiService().getCategories(model.getCategoryId());

        // Send request
        new ECommerceRequestHelper().enqueue(call, new ECommerceRequestHelper.ECommerceCallBack<CategoryResponseModel>() {
            @Override
            public void onSuccess(CategoryResponseModel data) {
                // A null body leaves the title blank and the list unloaded; a fragment already
                // left drops the answer.
                if (data != null && isAdded()) {
                    // The response replaces the argument model, so setupProductList uses the id it
                    // returns.
                    model = data;
                    setTitle(model.getName());
                    setupProductList();
                }
            }

            @Override
            public void onFailure(ECommerceErrorResponse errorResponse) {
                // On either error the title stays blank and the list is never set up.
                ErrorUtils.showErrorToast(getActivity());
            }

            @Override
            public void onNetworkError(String message) {
                ErrorUtils.showErrorToast(getActivity());
            }

            @Override
            public void done() {
            }
        });
    }

    private void setTitle(String title) {
        // Throws if the fragment is detached; onSuccess checks isAdded before getting here.
        requireActivity().setTitle(title);
    }

    // LISTENERS---------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the list unfiltered; matching the request code is left to it.
        binding.productList.onFilterResult(requestCode, resultCode, data);
    }
}
