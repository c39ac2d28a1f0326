/*
 * Reads the screen id and type from the fragment arguments in onCreate and loads the matching
 * model from JSONStorageCore, so subclasses can use these fields from onCreateView on;
 * injectFragment only returns the fragment itself.
 */
package com.miralio.core.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.coreui.util.JSONStorageCore;
import com.miralio.core.interfaces.FragmentComponent;

/** A module's screen: reads its screen model by the "screenId" argument. */
public class BaseModuleFragment extends BaseFragment {
    protected String screenId;
    protected String screenType;
    protected ScreenModel screenModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments screenId stays null and the lookup returns null, so subclasses must
        // handle a null screenModel.
        if (getArguments() != null) {
            screenId = getArguments().getString("screenId");
            screenType = getArguments().getString("screenType");
        }
        screenModel = JSONStorageCore.getScreenModel(screenId);
    }

    @Override
    public Fragment injectFragment(FragmentComponent component) {
        return this;
    }

    /** The hosting activity shows the toolbar; a module's own toolbar is hidden. */
    protected void hideToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }
}
