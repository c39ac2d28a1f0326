/*
 * Loads one page into a WebView with JavaScript turned on. A "url" argument takes precedence over
 * the screen model's url; with neither, the view stays blank.
 */
package com.miralio.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.miralio.core.databinding.NewWebViewBinding;

/** A web page: the "url" argument, else the screen model's url. */
public class aveWebViewFragment extends BaseModuleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NewWebViewBinding binding = NewWebViewBinding.inflate(inflater, container, false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url == null && screenModel != null) {
            url = screenModel.getUrl();
        }
        if (url != null) {
            binding.webView.loadUrl(url);
        }
        return binding.getRoot();
    }
}
