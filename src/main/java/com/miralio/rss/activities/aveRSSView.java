/*
 * Activity that shows an RSS screen. It sets the toolbar title from the screen model, stores that
 * model under the screen id, and passes the screen type, id and any push title to a fragment
 * through its arguments.
 */
package com.miralio.rss.activities;

import android.os.Bundle;

import com.miralio.core.R;
import com.miralio.core.activities.base.AveActivity;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.core.helpers.LegacyToolbarHelper;
import com.miralio.rss.fragments.aveRSSViewFragment;

public class aveRSSView extends AveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_fragment_with_toolbar);

        LegacyToolbarHelper toolbarHelper = new LegacyToolbarHelper();

        setMiralioToolbar(findViewById(R.id.toolbar_top));
        // When there is no screen model, the title falls back to an empty string.
        if (screenModel != null) {
            toolbarHelper.setToolbarTitle(this, LocalizationHelper.getLocalizedTitle(screenModel.getTitle()));
        } else {
            toolbarHelper.setToolbarTitle(this, "");
        }

        Bundle bundle = new Bundle();
        // The model goes into shared storage; only its id travels in the bundle.
        JSONStorage.putScreenModel(screenId, screenModel);
        bundle.putString("screenType", screenType);
        bundle.putString("screenId", screenId);

        // The push title is copied only when the launching intent carries it.
        if (getIntent().hasExtra("rssPushTitle")) {
            bundle.putString("rssPushTitle", getIntent().getStringExtra("rssPushTitle"));
        }

        aveRSSViewFragment rssfragment = new aveRSSViewFragment();
        rssfragment.setArguments(bundle);
        // The fragment is set only on first creation, not when the activity is rebuilt from saved
        // state.
        if (savedInstanceState == null) setFragment(rssfragment, "rssFragment");
    }

}
