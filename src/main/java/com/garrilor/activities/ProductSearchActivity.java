/*
 * Shows a search field above the product list view, which is given a progress view and initialized
 * before any query. Each submitted non-empty query is set on the list, which then reloads its
 * data.
 */
package com.garrilor.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilor.Garrilor;
import com.garrilor.R;
import com.garrilor.databinding.LayoutEcommerceSearchListViewBinding;
import com.garrilor.helpers.ProgressViewHelper;

/**
 * Searches the shop's products: a submitted text reloads the product grid with the matches.
 */
public class ProductSearchActivity extends AppCompatActivity {

    private LayoutEcommerceSearchListViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Garrilor.init(this);
        binding = LayoutEcommerceSearchListViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.e_commerce_search_title);
        binding.productList.setProgressView(new ProgressViewHelper(this));
        binding.productList.initialize(this, null);
        // Empty text returns false and leaves the list's current results unchanged.
        binding.searchView.setOnQueryTextListener(query -> {
            if (query.isEmpty()) {
                return false;
            }
            binding.productList.setSearchQuery(query);
            binding.productList.loadData();
            return true;
        });
    }
}
