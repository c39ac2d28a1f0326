/*
 * Runs DatabaseHelper on a Robolectric activity context and checks its bag, wishlist and recently
 * viewed data only through its own methods. Each test builds a new activity and helper, and item
 * builds every model with the same product id and title, a quantity of one and the given variant
 * and price.
 */
package com.miralio.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.miralio.shopify.database_helper.DatabaseHelper;
import com.miralio.shopify.model.ProductDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bag in SQLite (adding a variant again raises its quantity, minus lowers it, delete removes the line), wishlist, recently viewed. */
@RunWith(RobolectricTestRunner.class)
public class CartDatabaseTest {

    /**
     * Only the variant id and price differ between the items built here, so bag lines are told
     * apart by variant while wishlist and recent views go by product id.
     */
    private static ProductDetailModel item(String variantId, String price) {
        ProductDetailModel model = new ProductDetailModel();
        model.setVariantId(variantId);
        model.setProductId("gid://shopify/Product/1");
        model.setTitle("Shirt");
        model.setPrice(price);
        model.setQuantity("1");
        return model;
    }

    @Test
    public void addUpdateAndRemoveCartLines() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DatabaseHelper database = new DatabaseHelper(activity);

        // Adding v1 twice and v2 once gives two lines with v1 first at quantity 2, so the total is
        // 2 × 10.0 + 1 × 5.5 = 25.5, showing that price is multiplied by quantity.
        database.cardDataInsertOrUpdate(item("v1", "10.0"));
        database.cardDataInsertOrUpdate(item("v2", "5.5"));
        database.cardDataInsertOrUpdate(item("v1", "10.0"));
        assertEquals(2, database.getGetCartList().size());
        assertEquals("2", database.getGetCartList().get(0).getQuantity());
        assertEquals(25.5f, database.getTotalBagPrice(), 0.001f);

        // Passing false lowers v1 from 2 to 1, so the total drops to 10.0 + 5.5 = 15.5.
        database.updateQuantity(item("v1", "10.0"), false);
        assertEquals("1", database.getGetCartList().get(0).getQuantity());
        assertEquals(15.5f, database.getTotalBagPrice(), 0.001f);

        // Deleting by variant id returns true and leaves only v1 at 1 × 10.0.
        assertTrue(database.deleteCart("v2"));
        assertEquals(1, database.getGetCartList().size());
        assertEquals(10f, database.getTotalBagPrice(), 0.001f);
    }

    @Test
    public void wishlistByProductAndRecentlyViewedNewestFirst() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DatabaseHelper database = new DatabaseHelper(activity);
        ProductDetailModel shirt = item("v1", "10.0");
        // The wishlist is looked up and deleted by product id, and its count is a long.
        database.insertWishListData(shirt);
        assertTrue(database.isWishList("gid://shopify/Product/1"));
        assertEquals(1L, database.getWishListCount());
        assertTrue(database.deleteWishList("gid://shopify/Product/1"));
        assertEquals(0L, database.getWishListCount());

        // View dates are stored as text, and the cap's later date puts it first when one entry is
        // asked for, so the list runs newest first.
        shirt.setViewDate("2026-01-01 10:00:00");
        ProductDetailModel cap = item("v9", "5.0");
        cap.setProductId("gid://shopify/Product/9");
        cap.setViewDate("2026-01-02 10:00:00");
        database.insertRecentViewData(shirt);
        database.insertRecentViewData(cap);
        assertEquals("gid://shopify/Product/9", database.getRecentView(1, null).get(0).getProductId());
        assertTrue(database.isAlreadyInRecentList("gid://shopify/Product/1"));
        // Giving the shirt the latest date moves it to the front while the count stays 2, so the
        // update replaces its date rather than adding a second entry.
        database.updateRecentViewDate("gid://shopify/Product/1", "2026-01-03 10:00:00");
        assertEquals("gid://shopify/Product/1", database.getRecentView(1, null).get(0).getProductId());
        assertEquals(2, database.getRecentView(10, null).size());
    }
}
