/*
 * Browses the Store module against the catalog served by the LoopbackServer: the store screen's
 * home and category tabs, one collection's sorting, tag filter and paging, and a search that opens
 * a product's detail. Lists are read through Store.texts and Store.rows, which bind each row
 * afresh, and each check that needs a server answer waits with Store.await. Counts such as 14
 * products or 6 collections are those of that catalog.
 */
package com.miralio.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.miralio.shopify.activity.ProductDetailActivity;
import com.miralio.shopify.activity.ProductListActivity;
import com.miralio.shopify.activity.SearchProductActivity;
import com.miralio.shopify.database_helper.DatabaseHelper;
import com.miralio.shopify.fragment.CategoryFragment;
import com.miralio.shopify.fragment.HomeFragment;
import com.miralio.shopify.fragment.ShopifyFragment;
import com.miralio.shopify.model.ProductDetailModel;
import com.miralio.shopify.server.PredefinedUrl;
import com.miralio.shopify.utils.TinyDB;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Browsing the Store against the Storefront stand-in: home, categories, a collection, search, product detail. */
@RunWith(RobolectricTestRunner.class)
public class StoreBrowseTest {
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // Made visible so fragments added to its content view are laid out and shown.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        Store.setUp(host);
    }

    /** The texts of a list other than prices. */
    private static List<String> names(RecyclerView list) {
        // Prices such as "$24.00" are dropped so only names are compared and ordered.
        return Store.texts(list).stream().filter(t -> !t.startsWith("$")).collect(Collectors.toList());
    }

    /** Types a search; the screen searches once the typing has paused for a second. */
    private static void search(SearchProductActivity search, String text) throws InterruptedException {
        ((TextView) search.findViewById(R.id.searchEditText)).setText(text);
        // Both clocks have to move: the looper's clock stays still while idle, so advancing it by
        // 1.5 s lets the second-long pause pass.
        Thread.sleep(1000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static void clickText(View root, String text) {
        // Passes the text as the assertion message, so a failure names the text that no row
        // showed.
        assertTrue(text, Store.clickText(root, text));
    }

    @Test
    public void storeScreenShowsCollectionsWithProductsAndCategories() {
        ShopifyFragment fragment = new ShopifyFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        // The same screen id that Store.setUp passes to the module's setup.
        arguments.putString("screenId", "shopify");
        fragment.setArguments(arguments);
        // commitNow adds the fragment at once, so its child fragment can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        HomeFragment home = (HomeFragment) fragment.getChildFragmentManager().findFragmentById(R.id.frameLayout);
        RecyclerView homeList = home.requireView().findViewById(R.id.recyclerView);
        // Waits both for the home list and for the logo that the answer stores in TinyDB.
        Store.await(() -> homeList.getAdapter().getItemCount() > 0 && !new TinyDB(host).getString("logo").isEmpty());
        // After setup the shop domain points at the LoopbackServer's local address.
        assertEquals("http://127.0.0.1:8765", PredefinedUrl.INSTANCE.getSHOP_DOMAIN());
        List<String> shown = Store.texts(homeList);
        assertTrue(shown.toString(), shown.containsAll(List.of("New arrivals", "Shirts", "Shoes", "Oxford Shirt", "$24.00")));
        // Gift cards has no products: the home list leaves it out while the category list below
        // still shows it.
        assertFalse("a collection without products is not shown", shown.contains("Gift cards"));

        TabLayout tabs = fragment.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Selecting the second tab swaps the frame's fragment; running pending transactions lets
        // the lookup find the CategoryFragment.
        fragment.getChildFragmentManager().executePendingTransactions();
        CategoryFragment categories = (CategoryFragment) fragment.getChildFragmentManager().findFragmentById(R.id.frameLayout);
        RecyclerView categoryList = categories.requireView().findViewById(R.id.recyclerView);
        Store.await(() -> categoryList.getAdapter().getItemCount() == 6);
        assertTrue(Store.texts(categoryList).toString(), Store.texts(categoryList).containsAll(List.of("New arrivals", "Gift cards")));
    }

    @Test
    public void collectionSortsFiltersByTagAndPages() {
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, new Intent(host, ProductListActivity.class)
                .putExtra("handle", "new-arrivals").putExtra("title", "New arrivals")).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout loading = activity.findViewById(R.id.swipeToRefresh);
        // The first page brings at least 10 of the collection's 14 products; scrolling far past
        // the end asks for the next page, which brings the rest.
        Store.await(() -> list.getAdapter().getItemCount() >= 10 && !loading.isRefreshing());
        list.scrollBy(0, 100_000);
        Store.await(() -> list.getAdapter().getItemCount() == 14 && !loading.isRefreshing());

        activity.findViewById(R.id.shortingLayout).performClick();
        // Picks a sort option in the dialog; the list reloads with all 14 products and Baseball
        // Cap first.
        ShadowDialog.getLatestDialog().findViewById(R.id.byLowerSelling).performClick();
        Store.await(() -> list.getAdapter().getItemCount() == 14 && !loading.isRefreshing());
        assertEquals("Baseball Cap", names(list).get(0));
        assertTrue(names(list).indexOf("Bucket Cap") < names(list).indexOf("Oxford Shirt"));

        // Waits until the tag list is in TinyDB, so the filter dialog opened next lists "Cap".
        Store.await(() -> !new TinyDB(activity).getTagList("tagList", com.miralio.shopify.model.TagsModel.class).isEmpty());
        activity.findViewById(R.id.filterLayout).performClick();
        Dialog filters = ShadowDialog.getLatestDialog();
        clickText(filters.findViewById(R.id.recyclerViewOption), "Cap");
        filters.findViewById(R.id.applyLayout).performClick();
        // Only the 3 products tagged Cap remain, in the order the chosen sort gave them.
        Store.await(() -> list.getAdapter().getItemCount() == 3 && !loading.isRefreshing());
        assertEquals(List.of("Baseball Cap", "Bucket Cap", "Wool Cap"),
                names(list).stream().filter(t -> t.endsWith("Cap")).collect(Collectors.toList()));
    }

    @Test
    public void searchPagesOnceAndOpensProductDetailWithVariantsAndSimilarProducts() throws Exception {
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class).setup().visible().get();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        search(search, "in");
        SwipeRefreshLayout loading = search.findViewById(R.id.swipeToRefresh);
        // "in" matches 14 products over two pages; equal distinct and total counts show no row
        // came twice.
        Store.await(() -> results.getAdapter().getItemCount() == 14 && !loading.isRefreshing());
        List<String> all = names(results);
        assertEquals("the second page comes once, with no duplicates", all.stream().distinct().count(), all.size());

        search(search, "oxford");
        Store.await(() -> results.getAdapter().getItemCount() == 1 && !loading.isRefreshing());
        // The single match is clicked and the detail screen is built from the intent the search
        // screen started.
        Store.click(results, 0);
        ProductDetailActivity detail = Store.next(search, ProductDetailActivity.class);
        TextView price = detail.findViewById(R.id.originalPrice);
        RecyclerView similar = detail.findViewById(R.id.recyclerViewSimilar);
        Store.await(() -> price.getText().length() > 0 && similar.getAdapter().getItemCount() > 0);
        assertEquals("Oxford Shirt", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("$24.00", price.getText().toString());
        assertTrue(names(similar).contains("Linen Shirt"));

        View options = detail.findViewById(R.id.recyclerViewOption);
        // Clicking option values picks a variant, and the shown price follows it.
        clickText(options, "M");
        assertEquals("each variant has its own price", "$26.00", price.getText().toString());
        // Red with S is sold out, so clicking add leaves the cart table empty.
        clickText(options, "Red");
        clickText(options, "S");
        DatabaseHelper database = new DatabaseHelper(detail);
        detail.findViewById(R.id.addToCard).performClick();
        assertTrue("Red / S is sold out", database.getGetCartList().isEmpty());
        // Red with L can be added; the cart row keeps its options as "Red,L", and the product
        // heads the recent views.
        clickText(options, "Red");
        clickText(options, "L");
        detail.findViewById(R.id.addToCard).performClick();
        List<ProductDetailModel> bag = database.getGetCartList();
        assertEquals(1, bag.size());
        assertEquals("Red,L", bag.get(0).getOptionsString());
        assertEquals("Oxford Shirt", database.getRecentView(10, null).get(0).getTitle());
    }
}
