/*
 * Shows products in a two-column grid whose adapter reads the same list this view fills, page by
 * page, from the e-commerce API. initialize must run before loadData, because the success callback
 * notifies the adapter and the error toasts use the activity. Each request sends the category, the
 * variant ids, the search text, the page number and the page size. A generation counter, raised by
 * every reload, lets answers meant for an older reload be dropped. openFilter and onFilterResult
 * pass the filter to and from the filter screen through these intent extras.
 */
package com.garrilor.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.Garrilor;
import com.garrilor.activities.FilterActivity;
import com.garrilor.activities.ProductDetailActivity;
import com.garrilor.databinding.LayoutEcommerceListItemBinding;
import com.garrilor.helpers.ProgressViewHelper;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.models.ProductDetailModel;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ErrorUtils;
import com.garrilor.viewholders.ProductViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column product grid that loads itself from the e-commerce API, page by page as the user
 * scrolls, for a category (none: all products), a search text and the filter chosen on the
 * filter screen. A tap on a product opens its detail screen.
 */
public class ProductListRecyclerView extends RecyclerView {

    public static final int REQUEST_CODE_FILTER = 1001;
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_VARIATION_IDS = "variationIds";
    /**
     * A page shorter than this ends paging: an answer of 20 may be followed by more, while an
     * answer of 13 sets lastPageLoaded.
     */
    static final int PAGE_SIZE = 20;

    /**
     * The adapter holds this same list, so every change here needs a matching notify call on the
     * adapter.
     */
    private final List<ProductDetailModel> products = new ArrayList<>();
    private String categoryId;
    private String searchQuery;
    private ArrayList<String> variationIds;
    private ProgressViewHelper progressView;
    private Activity activity;
    private Fragment fragment;
    /**
     * page is the last page loaded and starts at 0, so the first request asks for page 1. loading
     * keeps at most one request running per generation.
     */
    private int page;
    private boolean loading;
    private boolean lastPageLoaded;
    private int generation;

    public ProductListRecyclerView(Context context) {
        super(context);
        Garrilor.init(context);
    }

    public ProductListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Garrilor.init(context);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setProgressView(ProgressViewHelper progressView) {
        this.progressView = progressView;
    }

    /** Sets up the grid; answers that come after the fragment left its activity are dropped. */
    public void initialize(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        setLayoutManager(new GridLayoutManager(getContext(), 2));
        setAdapter(new ProductAdapter(products));
        // Clearing first stops repeated initialize calls from adding one more scroll listener each
        // time.
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached. The repeated calls
                // there are turned away by the loading flag in loadPage.
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
    }

    /** Loads the list again from its first page. */
    public void loadData() {
        products.clear();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        // The list is emptied at once. After the counter is raised, answers still on their way
        // carry an old generation and are dropped.
        generation++;
        page = 0;
        lastPageLoaded = false;
        // Resetting loading lets the new first page start even while a request of the previous
        // generation is unfinished.
        loading = false;
        loadPage();
    }

    /** Applies what the filter screen returned (category and/or variant values) and reloads. */
    public void onFilterResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILTER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Without the category extra the current category is kept. The variant ids are always
        // replaced, and they become null when the result has none.
        if (data.hasExtra(EXTRA_CATEGORY_ID)) {
            categoryId = data.getStringExtra(EXTRA_CATEGORY_ID);
        }
        variationIds = data.getStringArrayListExtra(EXTRA_VARIATION_IDS);
        loadData();
    }

    /** Opens the filter screen with the current filter; its answer comes back to onFilterResult. */
    public void openFilter() {
        Intent intent = new Intent(getContext(), FilterActivity.class)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putStringArrayListExtra(EXTRA_VARIATION_IDS, variationIds);
        // activity must have been set by initialize whenever no fragment was given.
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_FILTER);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_FILTER);
        }
    }

    private void loadPage() {
        if (loading || lastPageLoaded) {
            return;
        }
        loading = true;
        // page and generation are captured for the callbacks to check later. page only advances on
        // success, so a failed page is requested again on the next scroll to the bottom.
        int requestedPage = page + 1;
        int requestGeneration = generation;
        if (progressView != null) {
            progressView.show();
        }
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        helper.enqueue(helper.getApiService().getProducts(categoryId, variationIds, searchQuery, requestedPage, PAGE_SIZE),
                new ECommerceRequestHelper.ECommerceCallBack<List<ProductDetailModel>>() {
                    @Override
                    public void onSuccess(List<ProductDetailModel> data) {
                        if (gone(requestGeneration)) {
                            return;
                        }
                        page = requestedPage;
                        // An answer that is null or holds fewer than PAGE_SIZE items ends paging.
                        // Only the new range is announced: 20 items after 40 insert positions 40
                        // to 59.
                        lastPageLoaded = data == null || data.size() < PAGE_SIZE;
                        if (data != null && !data.isEmpty()) {
                            int start = products.size();
                            products.addAll(data);
                            getAdapter().notifyItemRangeInserted(start, data.size());
                        }
                    }

                    @Override
                    public void onFailure(ECommerceErrorResponse errorResponse) {
                        if (!gone(requestGeneration)) {
                            ErrorUtils.showErrorToast(activity);
                        }
                    }

                    @Override
                    public void onNetworkError(String message) {
                        if (!gone(requestGeneration)) {
                            ErrorUtils.showErrorToast(activity);
                        }
                    }

                    @Override
                    public void done() {
                        // Only a callback of the current generation clears loading, because a
                        // reload already reset the flag and a newer request may be running.
                        if (requestGeneration == generation) {
                            loading = false;
                        }
                        if (progressView != null) {
                            progressView.dismiss();
                        }
                    }
                });
    }

    /** True when the answer is stale: the list was reloaded since, or the fragment left. */
    private boolean gone(int requestGeneration) {
        // With no fragment, only the generation decides whether the answer is stale.
        return requestGeneration != generation || fragment != null && !fragment.isAdded();
    }

    private static class ProductAdapter extends Adapter<ProductViewHolder> {
        private final List<ProductDetailModel> products;

        ProductAdapter(List<ProductDetailModel> products) {
            this.products = products;
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(LayoutEcommerceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            ProductDetailModel product = products.get(position);
            holder.bind(product);
            // The product is captured per bind, so a recycled holder opens the product it now
            // shows.
            holder.itemView.setOnClickListener(v -> ProductDetailActivity.startActivity(v.getContext(), product.id));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
