package com.miralio.core.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miralio.core.R;
import com.miralio.core.databinding.LayoutPreviewNotSupportedBinding;
import com.miralio.core.fragments.BaseModuleFragment;

/** Shown for a screen whose type this build cannot show: says so, with the screen's type. */
public class EmptyFragment extends BaseModuleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutPreviewNotSupportedBinding binding = LayoutPreviewNotSupportedBinding.inflate(inflater, container, false);
        binding.notSupportedInfo.setText(getString(R.string.preview_not_supported, screenType == null ? "" : screenType));
        return binding.getRoot();
    }
}
