/*
 * Robolectric tests of the store module's More tab, its wishlist and recently viewed screens, and
 * the app's standalone start from the splash screen. Each test runs inside a visible
 * AppCompatActivity host that Store.setUp prepares before any store screen is built. The tests
 * drive real views by clicking them, then use the Store helpers to wait for asynchronous loads and
 * to follow the activities each click starts. Results are read back from the views, from TinyDB
 * and from the DatabaseHelper.
 */
package com.miralio.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.miralio.shopify.activity.ContactUsActivity;
import com.miralio.shopify.activity.MainActivity;
import com.miralio.shopify.activity.NotificationActivity;
import com.miralio.shopify.activity.ProductDetailActivity;
import com.miralio.shopify.activity.ProfileActivity;
import com.miralio.shopify.activity.RecentViewProductActivity;
import com.miralio.shopify.activity.SplashActivity;
import com.miralio.shopify.activity.WebViewActivity;
import com.miralio.shopify.database_helper.DatabaseHelper;
import com.miralio.shopify.fragment.HomeFragment;
import com.miralio.shopify.fragment.MoreFragment;
import com.miralio.shopify.fragment.ShopifyFragment;
import com.miralio.shopify.fragment.WishListFragment;
import com.miralio.shopify.server.PredefinedUrl;
import com.miralio.shopify.utils.TinyDB;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The More tab (currency, contact, policies, profile log-out, notifications), wishlist with quick add, recently viewed, standalone start. */
@RunWith(RobolectricTestRunner.class)
public class StoreMoreTest {
    /**
     * Created fresh before each test; fragments are added to its content view, and it is the
     * context for TinyDB and the database.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // setup().visible() attaches the window, so added fragments get laid-out views that clicks
        // and RecyclerView rows can reach.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        Store.setUp(host);
    }

    /**
     * Selects the tab at the given position, then runs the pending child transactions right away,
     * so the fragment read from frameLayout is the one that tab shows and not the one before it.
     */
    private Fragment tab(ShopifyFragment store, int position) {
        ((TabLayout) store.requireView().findViewById(R.id.tabLayout)).getTabAt(position).select();
        store.getChildFragmentManager().executePendingTransactions();
        return store.getChildFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void moreTabChangesCurrencyShowsContactAndPolicyAndLogsOut() throws Exception {
        Store.signIn(host);
        ShopifyFragment store = new ShopifyFragment();
        Bundle arguments = new Bundle();
        // The store fragment reads a "screenId" argument, so it is set before the fragment is
        // added.
        arguments.putString("screenId", "shopify");
        store.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        // Opens the notification screen and comes back from it before any tab is used.
        store.requireView().findViewById(R.id.notification).performClick();
        Store.next(host, NotificationActivity.class).findViewById(R.id.backImage).performClick();

        MoreFragment more = (MoreFragment) tab(store, 4);
        // Waits until at least one currency code is stored, so the currency dialog opened below
        // has rows to pick from.
        Store.await(() -> !new TinyDB(host).getCurrencyCodeList(com.shopify.buy3.Storefront.CurrencyCode.class).isEmpty());
        // The condition is always true, so this call cannot time out; it runs only for the side
        // effects of Store.await before the profile name is checked.
        Store.await(() -> true);
        assertTrue(Store.texts(more.requireView()).toString().contains("Ada"));
        more.requireView().findViewById(R.id.currencyChange).performClick();
        RecyclerView currencies = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertTrue(Store.clickText(currencies, "EUR"));
        // The currency change waits for a confirmation, which StoreAccountTest.confirm answers
        // before the stored code is read.
        StoreAccountTest.confirm();
        assertEquals("EUR", new TinyDB(host).getCurrencyCode());
        // Home is selected again after the change, so its list is built anew and its prices can be
        // checked in the new currency.
        HomeFragment home = (HomeFragment) tab(store, 0);
        RecyclerView homeList = home.requireView().findViewById(R.id.recyclerView);
        Store.await(() -> homeList.getAdapter().getItemCount() > 0);
        assertTrue("prices in the chosen currency", Store.texts(homeList).contains("€22.08"));

        more = (MoreFragment) tab(store, 4);
        more.requireView().findViewById(R.id.contactUS).performClick();
        assertTrue(Store.texts(Store.next(host, ContactUsActivity.class).getWindow().getDecorView())
                .containsAll(java.util.List.of("store@example.com", "Preview Store", "1 Market Street")));
        more.requireView().findViewById(R.id.privacyPolicy).performClick();
        WebView policy = Store.next(host, WebViewActivity.class).findViewById(R.id.webView);
        Store.await(() -> shadowOf(policy).getLastLoadedUrl() != null);
        assertTrue(shadowOf(policy).getLastLoadedUrl().endsWith("/api/policies/privacy"));

        more.requireView().findViewById(R.id.myProfile).performClick();
        // Feeds back to the host the result that the profile screen sends on log-out,
        // RESULT_FIRST_USER, as if that screen had finished; the store should then switch to Home.
        shadowOf(host).receiveResult(Store.startedForResult(host, ProfileActivity.class).intent, Activity.RESULT_FIRST_USER, null);
        Store.await(() -> true);
        assertEquals("log-out goes back to Home", 0, ((TabLayout) store.requireView().findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    @Test
    public void wishlistQuickAddToBagAndRecentlyViewed() {
        // Opens the product page directly, with the product's id in the "productId" extra.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(host, ProductDetailActivity.class).putExtra("productId", Store.productId("Linen Shirt"))).setup().get();
        // The original price appears only once the product has loaded; clicking the wishlist
        // button before that could save nothing.
        Store.await(() -> ((TextView) detail.findViewById(R.id.originalPrice)).getText().length() > 0);
        detail.findViewById(R.id.wishList).performClick();
        DatabaseHelper database = new DatabaseHelper(host);
        // Robolectric gives each test a fresh database, so a count of exactly 1 means this click
        // stored the shirt.
        assertEquals(1L, database.getWishListCount());

        WishListFragment wishlist = new WishListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wishlist).commitNow();
        RecyclerView list = wishlist.requireView().findViewById(R.id.recyclerView);
        assertTrue(Store.texts(list).contains("Linen Shirt"));
        Store.rows(list).get(0).findViewById(R.id.addToBag).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        // Quick add opens a fragment of its own, taken here as the last fragment the host's
        // manager lists.
        Fragment sheet = host.getSupportFragmentManager().getFragments().get(host.getSupportFragmentManager().getFragments().size() - 1);
        TextView sheetPrice = sheet.requireView().findViewById(R.id.originalPrice);
        // Waits for the sheet's price so that the variant is loaded before it is added to the
        // cart.
        Store.await(() -> sheetPrice.getText().length() > 0);
        sheet.requireView().findViewById(R.id.addToCard).performClick();
        assertEquals("Linen Shirt", database.getGetCartList().get(0).getTitle());

        // Deleting also asks for confirmation; the wishlist count stays at 1 until the dialog is
        // answered.
        Store.rows(list).get(0).findViewById(R.id.delete).performClick();
        StoreAccountTest.confirm();
        assertEquals(0L, database.getWishListCount());

        RecentViewProductActivity recent = Robolectric.buildActivity(RecentViewProductActivity.class).setup().get();
        RecyclerView recentList = recent.findViewById(R.id.recyclerView);
        // The shirt is listed here only because its product page was opened at the start of this
        // test.
        assertTrue(Store.texts(recentList).contains("Linen Shirt"));
        Store.click(recentList, 0);
        TextView reopened = Store.next(recent, ProductDetailActivity.class).findViewById(R.id.name);
        // The reopened page fills in its name asynchronously, so the check waits for it instead of
        // reading it once.
        Store.await(() -> "Linen Shirt".contentEquals(reopened.getText()));
    }

    @Test
    public void standaloneStartSetsUpTheStoreFromTheConfigurationAndLogsOut() {
        Store.signIn(host);
        // Points the shop domain at a local address before setup, so the configured store replaces
        // it.
        PredefinedUrl.INSTANCE.setSHOP_DOMAIN("http://127.0.0.1:9");
        // Sets the store up from the app's configuration, as the standalone app does at start.
        new ShopifyApp().setup(host);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock by two seconds so the splash screen's pending work runs
        // before its next started activity is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        MainActivity main = Store.next(splash, MainActivity.class);
        RecyclerView homeList = main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).requireView().findViewById(R.id.recyclerView);
        Store.await(() -> homeList.getAdapter().getItemCount() > 0);
        assertTrue(Store.texts(homeList).contains("New arrivals"));

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tab 4 holds the More screen, where the profile entry is.
        tabs.getTabAt(4).select();
        main.getSupportFragmentManager().executePendingTransactions();
        main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).requireView().findViewById(R.id.myProfile).performClick();
        shadowOf(main).receiveResult(Store.startedForResult(main, ProfileActivity.class).intent, Activity.RESULT_FIRST_USER, null);
        // The condition is always true; the call serves only to process the log-out result before
        // the selected tab is checked.
        Store.await(() -> true);
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
