/*
 * Base activity for the core screens: it applies the app's locale to the base context, reads the
 * screen id and type from the launching intent, looks up their screen model, and holds the toolbar
 * that subclasses install with setMiralioToolbar. Subclasses call super.onCreate first so these
 * fields are set before they use them, and swap their content through setFragment.
 */
package com.miralio.core.activities.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.miralio.core.R;
import com.miralio.core.coreui.Theme;
import com.miralio.core.coreui.helpers.ColorHelper;
import com.miralio.core.coreui.helpers.LocaleHelper;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.coreui.util.JSONStorageCore;
import com.miralio.core.coreui.views.legacy.MiralioToolbar;

/** The core base activity: a screen (by the "screenId"/"screenType" extras) with the app's toolbar. */
public class AveActivity extends AppCompatActivity {
    protected String screenId;
    protected String screenType;
    protected ScreenModel screenModel;
    private Toolbar toolbar;

    /** The app's language and text size (the settings screen's), as the application gets them. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.setLocale(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be absent; MainActivity takes a null screenId to mean it shows the
        // navigation menu.
        screenId = getIntent().getStringExtra("screenId");
        screenType = getIntent().getStringExtra("screenType");
        screenModel = JSONStorageCore.getScreenModel(screenId);
    }

    /**
     * Null until setMiralioToolbar runs, which is why MainActivity.invalidateMenu checks it.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setMiralioToolbar(MiralioToolbar miralioToolbar) {
        toolbar = miralioToolbar;
        toolbar.setBackgroundColor(Theme.primaryColor);
        // The title text is white or black by the primary colour's brightness, e.g. the default
        // #1565C0 gives a darkness of about 0.66, so white.
        toolbar.setTitleTextColor(ColorHelper.isColorDark(Theme.primaryColor) ? Color.WHITE : Color.BLACK);
    }

    public void setFragment(Fragment fragment, String tag) {
        // replace drops whatever fragment is in frame_container; commitAllowingStateLoss lets the
        // swap run even after state is saved, but the swap is then lost if the activity is
        // restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment, tag)
                .commitAllowingStateLoss();
    }
}
