/*
 * Edits the product list's filter in one activity by swapping content views: a main page, a
 * single-choice category page and a multi-choice page per variant group. Each page works on the
 * FilterModel loaded from the server for the current category, whose selected flags are the shared
 * state; the category page marks them directly and undoes that on back, while the value page edits
 * a copy and writes it back only on apply. Choosing another category reloads the model and drops
 * the earlier value ids. Confirming on the main page returns the category id and every ticked
 * value id.
 */
package com.garrilor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilor.Garrilor;
import com.garrilor.R;
import com.garrilor.adapter.FilterMenuAdapter;
import com.garrilor.adapter.FilterMultiChoiceAdapter;
import com.garrilor.adapter.FilterSelectionAdapter;
import com.garrilor.databinding.FragmentFilterBinding;
import com.garrilor.databinding.FragmentFilterMultiChoiceBinding;
import com.garrilor.databinding.FragmentFilterSelectionBinding;
import com.garrilor.helpers.UtilManager;
import com.garrilor.models.CategoriesItem;
import com.garrilor.models.ECommerceErrorResponse;
import com.garrilor.models.FilterModel;
import com.garrilor.models.MultiChoiceItem;
import com.garrilor.models.Variation;
import com.garrilor.models.VariationGroupsItem;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ErrorUtils;
import com.garrilor.views.ProductListRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The product list's filter: a category (chosen on the selection page) and values of the variant
 * groups (each group's values on a multi-choice page). Confirming returns them to the list, which
 * started this screen with ProductListRecyclerView.REQUEST_CODE_FILTER.
 */
public class FilterActivity extends AppCompatActivity {

    /**
     * Starts empty so the pages have something to read before an answer; replaced as a whole on
     * each successful load.
     */
    private FilterModel filters = new FilterModel();
    /**
     * The category the last request asked for; loadedCategoryId is the one the current filters
     * belong to and is used to roll this back when a request fails.
     */
    private String categoryId;
    /**
     * Value ids ticked when the screen opened, applied on each load; set to null on a category
     * change, since those ids belong to the old category's groups.
     */
    private ArrayList<String> variationIds;
    /**
     * Decides whether back leaves the activity or returns to the main page.
     */
    private boolean onMainPage;
    private String loadedCategoryId;
    /**
     * The category ticked when the main page was last built; restoreCategory puts the ticks back
     * to it.
     */
    private String selectedCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Garrilor.init(this);
        setTitle(R.string.e_commerce_filter_title);
        categoryId = getIntent().getStringExtra(ProductListRecyclerView.EXTRA_CATEGORY_ID);
        loadedCategoryId = categoryId;
        variationIds = getIntent().getStringArrayListExtra(ProductListRecyclerView.EXTRA_VARIATION_IDS);
        // No content view is set until this load succeeds; the main page is built from its answer.
        loadFilters();
    }

    /** The categories and the variant groups of the chosen category; the values chosen before stay ticked. */
    private void loadFilters() {
        ECommerceRequestHelper helper = new ECommerceRequestHelper();
        helper.enqueue(helper.getApiService().getFilters(categoryId), new ECommerceRequestHelper.ECommerceCallBack<FilterModel>() {
            @Override
            public void onSuccess(FilterModel data) {
                filters = data == null ? new FilterModel() : data;
                loadedCategoryId = categoryId;
                if (filters.variationGroups != null && variationIds != null) {
                    for (VariationGroupsItem group : filters.variationGroups) {
                        for (Variation variation : group.variations) {
                            // Every value is set, not only the matching ones, so the server's
                            // flags are overridden: with ids [a, c] and values a, b, c, a and c
                            // end up ticked and b not.
                            variation.isSelected = variationIds.contains(variation.id);
                        }
                    }
                }
                showMain();
            }

            @Override
            public void onFailure(ECommerceErrorResponse errorResponse) {
                // A failed switch keeps the old category and filters, so the next Apply compares
                // against the category that is actually shown.
                categoryId = loadedCategoryId;
                ErrorUtils.showErrorToast(FilterActivity.this);
            }

            @Override
            public void onNetworkError(String message) {
                categoryId = loadedCategoryId;
                ErrorUtils.showErrorToast(FilterActivity.this);
            }

            @Override
            public void done() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (onMainPage) {
            super.onBackPressed();
        } else {
            // Leaving a sub-page by back discards it: category ticks return to selectedCategoryId,
            // and the value page's edits were never written to filters.
            restoreCategory();
            showMain();
        }
    }

    private void restoreCategory() {
        if (filters.categories != null) {
            for (CategoriesItem category : filters.categories) {
                // TextUtils.equals accepts nulls; with no category chosen, only a category whose
                // id is also null stays ticked.
                category.selected = TextUtils.equals(category.id, selectedCategoryId);
            }
        }
    }

    private void showMain() {
        onMainPage = true;
        // The page is inflated anew each time, so it always reflects the current flags.
        FragmentFilterBinding page = FragmentFilterBinding.inflate(getLayoutInflater());
        setContentView(page.getRoot());
        // only the category and the variant values reach the product list
        for (View unused : new View[]{page.brandContainer, page.priceRangeContainer, page.minimumPriceContainer,
                page.maximumPriceContainer, page.discountedProductsContainer, page.freeShippingContainer, page.stockContainer}) {
            unused.setVisibility(View.GONE);
        }
        page.categoryNameTitle.setText(R.string.e_commerce_filter_category);
        // If several categories are ticked, the last one in the list wins for both the shown name
        // and selectedCategoryId.
        String chosen = "";
        selectedCategoryId = null;
        if (filters.categories != null) {
            for (CategoriesItem category : filters.categories) {
                if (category.selected) {
                    selectedCategoryId = category.id;
                    chosen = UtilManager.localizationHelper().getLocalizedTitle(category.name);
                }
            }
        }
        page.selectedCategoriesTextView.setText(chosen);
        page.categoryContainer.setOnClickListener(v -> showCategories());
        page.menuList.setLayoutManager(new LinearLayoutManager(this));
        // The menu adapter reports the tapped group's position, which showValues uses as an index
        // into variationGroups.
        page.menuList.setAdapter(new FilterMenuAdapter(filters.variationGroups, this::showValues));
        page.confirmButton.setText(R.string.e_commerce_filter_apply);
        page.confirmButton.setOnClickListener(v -> {
            // Ids are gathered from every group in order; nothing ticked gives an empty list, not
            // null.
            ArrayList<String> chosenIds = new ArrayList<>();
            if (filters.variationGroups != null) {
                for (VariationGroupsItem group : filters.variationGroups) {
                    for (Variation variation : group.variations) {
                        if (variation.isSelected) {
                            chosenIds.add(variation.id);
                        }
                    }
                }
            }
            // The category returned is categoryId, the one the filters were last requested for.
            setResult(RESULT_OK, new Intent()
                    .putExtra(ProductListRecyclerView.EXTRA_CATEGORY_ID, categoryId)
                    .putStringArrayListExtra(ProductListRecyclerView.EXTRA_VARIATION_IDS, chosenIds));
            finish();
        });
    }

    /** The categories, the chosen one ticked; another choice loads that category's variant groups. */
    private void showCategories() {
        onMainPage = false;
        FragmentFilterSelectionBinding page = FragmentFilterSelectionBinding.inflate(getLayoutInflater());
        setContentView(page.getRoot());
        page.selectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        page.selectionRecyclerView.setAdapter(new FilterSelectionAdapter(filters.categories, id -> {
            for (CategoriesItem category : filters.categories) {
                // Single choice: each tap ticks exactly the tapped category and clears all others.
                category.selected = category.id.equals(id);
            }
            page.selectionRecyclerView.getAdapter().notifyDataSetChanged();
        }));
        page.applyButton.setText(R.string.e_commerce_filter_apply);
        page.applyButton.setOnClickListener(v -> {
            String chosen = null;
            for (CategoriesItem category : filters.categories) {
                if (category.selected) {
                    chosen = category.id;
                }
            }
            // TextUtils.equals treats two nulls as equal, so keeping the same choice, or none,
            // returns to the main page without a request.
            if (TextUtils.equals(chosen, categoryId)) {
                showMain();
                return;
            }
            categoryId = chosen;
            variationIds = null;
            // The main page appears only when the new category's filters arrive; on failure this
            // page stays.
            loadFilters();
        });
    }

    /** A variant group's values, each with a check box. */
    private void showValues(int position) {
        onMainPage = false;
        VariationGroupsItem group = filters.variationGroups.get(position);
        ArrayList<MultiChoiceItem> items = new ArrayList<>();
        // Items are built in the same order as group.variations; the apply loop below relies on
        // that to write back by index.
        for (Variation variation : group.variations) {
            MultiChoiceItem item = new MultiChoiceItem();
            item.id = variation.id;
            item.name = variation.value;
            item.isChecked = variation.isSelected;
            items.add(item);
        }
        FragmentFilterMultiChoiceBinding page = FragmentFilterMultiChoiceBinding.inflate(getLayoutInflater());
        setContentView(page.getRoot());
        page.searchEditText.setVisibility(View.GONE);
        page.multiChoiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Taps change only the copies in items, so leaving by back leaves the group untouched.
        page.multiChoiceRecyclerView.setAdapter(new FilterMultiChoiceAdapter(items, (row, isChecked) -> items.get(row).isChecked = isChecked));
        page.applyButton.setText(R.string.e_commerce_filter_apply);
        page.applyButton.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                group.variations.get(i).isSelected = items.get(i).isChecked;
            }
            showMain();
        });
    }
}
