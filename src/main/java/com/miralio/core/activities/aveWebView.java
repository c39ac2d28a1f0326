/*
 * Opens a web page as its own screen: the Serializable WebContent extra gives the URL, title and
 * whether it is modal, and the URL reaches aveWebViewFragment through its arguments.
 */
package com.miralio.core.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.miralio.core.R;
import com.miralio.core.activities.base.AveActivity;
import com.miralio.core.fragments.aveWebViewFragment;
import com.miralio.core.models.WebContent;

/** Shows the page of the "webContent" extra, with its title in the toolbar. */
public class aveWebView extends AveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_with_toolbar);
        setMiralioToolbar(findViewById(R.id.toolbar_top));
        WebContent webContent = (WebContent) getIntent().getSerializableExtra("webContent");
        // Without content there is nothing to show, so the activity closes before touching the
        // toolbar.
        if (webContent == null) {
            finish();
            return;
        }
        getToolbar().setTitle(webContent.getTitle());
        if (webContent.isModal()) {
            getToolbar().setNavigationIcon(R.drawable.ic_close);
            getToolbar().setNavigationOnClickListener(v -> finish());
        }
        Bundle arguments = new Bundle();
        arguments.putString("url", webContent.getUrl());
        aveWebViewFragment fragment = new aveWebViewFragment();
        fragment.setArguments(arguments);
        // On recreation the fragment manager restores the earlier fragment, so a new one is
        // attached only on first creation.
        if (savedInstanceState == null) setFragment(fragment, "webView");
    }
}
