package com.miralio.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.miralio.core.coreui.models.ScreenModel;
import com.miralio.core.coreui.util.JSONStorageCore;
import com.miralio.shopify.fragment.HomeFragment;
import com.miralio.shopify.fragment.ShopifyFragment;
import com.miralio.shopify.server.PredefinedUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app opens ShopifyFragment for an "aveShopifyView" screen: the shop comes from the screen model, the tab host shows. */
@RunWith(RobolectricTestRunner.class)
public class ShopifyFragmentTest {

    @Test
    public void opensTheStoreForTheScreenModel() {
        ScreenModel screen = new Gson().fromJson("{\"screenID\":\"shop1\",\"screenType\":\"aveShopifyView\","
                + "\"apiKey\":\"storefront-token\",\"shopDomain\":\"http://127.0.0.1:9\",\"companyName\":\"Test Shop\"}",
                ScreenModel.class);
        JSONStorageCore.putScreenModel("shop1", screen);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShopifyFragment fragment = new ShopifyFragment();
        Bundle arguments = new Bundle();
        arguments.putString("screenId", "shop1");
        fragment.setArguments(arguments);

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragment.requireView().isShown());
        assertEquals("http://127.0.0.1:9", PredefinedUrl.INSTANCE.getSHOP_DOMAIN());
        assertEquals("Test Shop", PredefinedUrl.INSTANCE.getCOMPANY_NAME());
        TabLayout tabs = fragment.requireView().findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
    }
}
