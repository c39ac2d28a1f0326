/*
 * Fills the about layout from the screen model in one pass in onCreateView; when no model is
 * found, the layout is returned untouched. All six icons go through link, which hides any icon
 * that has no target.
 */
package com.miralio.core.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.databinding.LayoutAboutUsBinding;

/** "About us": the screen's header, about and description texts, top image and the contact/social icons. */
public class aveAboutUsViewFragment extends BaseModuleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutAboutUsBinding binding = LayoutAboutUsBinding.inflate(inflater, container, false);
        // Returns the blank layout rather than failing when no model exists for the screen id.
        if (screenModel == null) {
            return binding.getRoot();
        }
        binding.headerTextView.setText(LocalizationHelper.getLocalizedTitle(screenModel.getHeader()));
        binding.aboutTextView.setText(LocalizationHelper.getLocalizedTitle(screenModel.getAbout()));
        binding.descriptionTextView.setText(LocalizationHelper.getLocalizedTitle(screenModel.getDescription()));
        // Without an image URL Glide is not called and the top image keeps what the layout gives
        // it.
        if (screenModel.getImageURL() != null) {
            Glide.with(binding.topImageView).load(screenModel.getImageURL()).into(binding.topImageView);
        }
        link(binding.webImage, screenModel.getUrl());
        link(binding.emailImage, screenModel.getEmail() == null ? null : "mailto:" + screenModel.getEmail());
        link(binding.facebookImage, screenModel.getFacebookURL());
        link(binding.twitterImage, screenModel.getTwitterURL());
        link(binding.linkedinImage, screenModel.getLinkedinURL());
        link(binding.googleImage, screenModel.getGoogleURL());
        return binding.getRoot();
    }

    /** An icon shows only with its link, and opens it. */
    private void link(ImageView icon, String url) {
        icon.setVisibility(url == null || url.isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is set on hidden icons too; a view that is GONE gets no taps, so it fires
        // only for a real link.
        icon.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
