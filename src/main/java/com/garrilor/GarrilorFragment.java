package com.garrilor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garrilor.databinding.FragmentCategoryProductListBinding;
import com.garrilor.helpers.ProgressViewHelper;

/**
 * The shop's main screen, which the host opens for its e-commerce screen types: the products of
 * the shop (all categories) in a grid that loads from the e-commerce API.
 */
public class GarrilorFragment extends Fragment {

    private FragmentCategoryProductListBinding binding;

    public GarrilorFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Garrilor.init(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCategoryProductListBinding.inflate(inflater, container, false);
        binding.productList.setProgressView(new ProgressViewHelper(requireActivity()));
        binding.productList.initialize(requireActivity(), this);
        binding.productList.loadData();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.productList.onFilterResult(requestCode, resultCode, data);
    }
}
