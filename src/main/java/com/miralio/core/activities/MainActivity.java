package com.miralio.core.activities;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miralio.core.R;
import com.miralio.core.SharedApplication;
import com.miralio.core.activities.base.AveActivity;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.NavigationModel;
import com.miralio.core.coreui.util.JSONStorageCore;
import com.miralio.core.helpers.JSONStorage;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The main screen: the navigation items in the toolbar's menu, the chosen screen below it (the first at start).
 * Started with a "screenId" extra, it shows only that screen.
 */
public class MainActivity extends AveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_with_toolbar);
        setMiralioToolbar(findViewById(R.id.toolbar_top));
        if (JSONStorage.getNavigationModel() == null) {
            try {
                JSONStorage.load(this);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            screenModel = JSONStorageCore.getScreenModel(screenId);
        }
        SharedApplication app = ((SharedApplication) getApplication()).getApp();
        app.getMenuHelper().attach(this);
        if (screenId != null) {
            if (savedInstanceState == null) {
                openScreen(screenId, screenType, screenModel != null ? screenModel.getTitle() : "");
            } else {
                setTitle(savedInstanceState.getCharSequence("title"));
            }
            return;
        }
        List<NavigationModel.NavigationItem> items = JSONStorage.getNavigationModel().getNavigationItems();
        app.getMenuHelper().fillMenu(getToolbar().getMenu(), items);
        getToolbar().setOnMenuItemClickListener(menuItem -> {
            NavigationModel.NavigationItem item = app.getMenuHelper().getItem(items, menuItem.getItemId());
            if (item == null) {
                // not a screen: the shown screen's own menu entries (its MenuProvider)
                return onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
            }
            openScreen(item.getScreenID(), item.getScreenType(), item.getTitle());
            return true;
        });
        if (!items.isEmpty() && savedInstanceState == null) {
            openScreen(items.get(0).getScreenID(), items.get(0).getScreenType(), items.get(0).getTitle());
        } else if (savedInstanceState != null) {
            setTitle(savedInstanceState.getCharSequence("title"));
        }
    }

    /** The toolbar is no action bar: it shows the activity's title (a screen's own setTitle too). */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getToolbar().setTitle(title);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("title", getTitle());
    }

    /**
     * The toolbar is no action bar: when the menu is invalidated (a screen's MenuProvider came or
     * went), it gets the screen entries again and then the shown screen's own entries.
     */
    @Override
    public void invalidateMenu() {
        super.invalidateMenu();
        if (getToolbar() != null) {
            ((SharedApplication) getApplication()).getApp().getMenuHelper().fillMenu(getToolbar().getMenu(),
                    screenId == null ? JSONStorage.getNavigationModel().getNavigationItems() : Collections.emptyList());
            onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, getToolbar().getMenu());
        }
    }

    /** A screen fragment that sets an options menu asks through this: its entries join the toolbar's menu. */
    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
        invalidateMenu();
    }

    /** Shows a screen by its id and type, through the app's fragment helper. */
    public void openScreen(String id, String type, String title) {
        Fragment fragment = ((SharedApplication) getApplication()).getApp().getFragmentHelper().getFragment(type);
        Bundle arguments = new Bundle();
        arguments.putString("screenId", id);
        arguments.putString("screenType", type);
        if (getIntent().hasExtra("screenSubType")) {
            arguments.putString("screenSubType", getIntent().getStringExtra("screenSubType"));
        }
        fragment.setArguments(arguments);
        setTitle(LocalizationHelper.getLocalizedTitle(title));
        setFragment(fragment, type);
    }
}
