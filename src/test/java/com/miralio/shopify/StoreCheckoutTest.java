/*
 * Buys a bag end to end: a signed-in customer with one saved address adds two Oxford Shirts and
 * one Wool Cap, checks My Bag's total, picks the address at checkout and opens the web checkout.
 * The test then does the web view's part itself, fetching the checkout page over HTTP, following
 * its first link to the thank-you page, and telling the screen that page finished. The emptied
 * bag, the new order in Orders and that order's detail are checked last.
 */
package com.miralio.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miralio.shopify.activity.AddressActivity;
import com.miralio.shopify.activity.CheckoutActivity;
import com.miralio.shopify.activity.OrderActivity;
import com.miralio.shopify.activity.OrderDetailActivity;
import com.miralio.shopify.activity.ProductDetailActivity;
import com.miralio.shopify.activity.WebViewActivity;
import com.miralio.shopify.database_helper.DatabaseHelper;
import com.miralio.shopify.fragment.MyBagFragment;
import com.miralio.shopify.utils.Query;
import com.miralio.shopify.utils.TinyDB;
import com.shopify.buy3.Storefront;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Buying: product to bag, My Bag totals, checkout through the web checkout to thank_you, then the order in Orders. */
@RunWith(RobolectricTestRunner.class)
public class StoreCheckoutTest {

    /**
     * Fetches a page with OkHttp, fails unless the status is 200, and closes the response once the
     * body is read.
     */
    private static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().string();
        }
    }

    /** Opens the product and adds its first variant to the bag times times. */
    private static void addToBag(AppCompatActivity host, String title, int times) {
        // The product id comes from a search by title and is passed to the detail screen as its
        // extra.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(host, ProductDetailActivity.class).putExtra("productId", Store.productId(title))).setup().get();
        // Waits for the price, so the product has loaded before the add button is clicked.
        Store.await(() -> ((TextView) detail.findViewById(R.id.originalPrice)).getText().length() > 0);
        for (int i = 0; i < times; i++) {
            detail.findViewById(R.id.addToCard).performClick();
        }
    }

    @Test
    public void buyTheBagThroughCheckoutAndSeeTheOrder() throws Exception {
        // Kept as a controller so the host can be paused and resumed after checkout.
        ActivityController<AppCompatActivity> hostController = Robolectric.buildActivity(AppCompatActivity.class).setup().visible();
        AppCompatActivity host = hostController.get();
        Store.setUp(host);
        Store.signIn(host);
        // Saved by mutation so the address screen opened from checkout has exactly one entry.
        Store.mutate(Query.INSTANCE.addAddress(new TinyDB(host).getString("token"), new Storefront.MailingAddressInput()
                .setFirstName("Ada").setLastName("Byron").setAddress1("5 Fifth Avenue").setCity("New York").setProvince("NY")
                .setCountry("United States").setZip("10001").setPhone("+12125550100")));
        addToBag(host, "Oxford Shirt", 2);
        addToBag(host, "Wool Cap", 1);

        MyBagFragment bag = new MyBagFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bag).commitNow();
        // Idles the main looper once so the bag fragment shows its rows and total.
        Store.await(() -> true);
        // Two shirts at $24.00 make $48.00, so the asserted $72.00 also means the cap's first
        // variant costs $24.00.
        assertEquals("$72.00", ((TextView) bag.requireView().findViewById(R.id.total)).getText().toString());

        bag.requireView().findViewById(R.id.checkout).performClick();
        CheckoutActivity checkout = Store.next(host, CheckoutActivity.class);
        checkout.findViewById(R.id.addAddress).performClick();
        ShadowActivity.IntentForResult toAddresses = Store.startedForResult(checkout, AddressActivity.class);
        AddressActivity addresses = Store.build(toAddresses, AddressActivity.class);
        RecyclerView addressList = addresses.findViewById(R.id.recyclerView);
        Store.await(() -> addressList.getAdapter().getItemCount() == 1);
        Store.click(addressList, 0);
        Store.returnResult(checkout, toAddresses, addresses);

        // The web checkout starts only after the answer arrives, so each try drains the queue of
        // starts for a result and keeps the WebViewActivity one once it appears;
        // Store.startedForResult would fail on the still-empty queue.
        checkout.findViewById(R.id.continueToPayment).performClick();
        ShadowActivity.IntentForResult[] toWeb = new ShadowActivity.IntentForResult[1];
        Store.await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
            if (started != null && WebViewActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                toWeb[0] = started;
            }
            return toWeb[0] != null;
        });
        WebViewActivity web = Store.build(toWeb[0], WebViewActivity.class);
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("'Go to home' waits for thank_you", View.GONE, web.findViewById(R.id.goToHome).getVisibility());
        // The host's part: the web view opens the checkout page and follows its "Pay now" link.
        String checkoutPage = get(shadowOf(webView).getLastLoadedUrl());
        assertTrue(checkoutPage, checkoutPage.contains("2 x Blue / S") && checkoutPage.contains("Total 72.00 USD"));
        // The first href on the checkout page is taken as the Pay now link; fetching it returns
        // the thank-you page.
        Matcher pay = Pattern.compile("href=\"([^\"]+)\"").matcher(checkoutPage);
        assertTrue(pay.find());
        assertTrue(get(pay.group(1)).contains("Thank you"));
        // Reports the thank-you URL as finished, after which the cart table is empty and Go to
        // home is shown.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, pay.group(1));
        assertTrue("the bag is emptied", new DatabaseHelper(web).getGetCartList().isEmpty());
        assertEquals(View.VISIBLE, web.findViewById(R.id.goToHome).getVisibility());
        // Pausing and resuming the host makes the bag fragment refresh into its empty state.
        hostController.pause().resume();
        assertFalse("no old total or checkout on the empty bag", bag.requireView().findViewById(R.id.total).isShown()
                || bag.requireView().findViewById(R.id.checkout).isShown());
        TextView empty = bag.requireView().findViewById(R.id.noDataFound);
        assertTrue(empty.isShown());
        assertEquals("Your bag is empty", empty.getText().toString());

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView orderList = orders.findViewById(R.id.recyclerView);
        Store.await(() -> orderList.getAdapter().getItemCount() == 1);
        // The order row lists both products and $77.00, while the order's detail shows a $72.00
        // subtotal.
        assertTrue(Store.texts(orderList).toString(), Store.texts(orderList).containsAll(java.util.List.of("Oxford Shirt", "Wool Cap", "$77.00")));
        Store.click(orderList, 0);
        OrderDetailActivity detail = Store.next(orders, OrderDetailActivity.class);
        assertEquals("$72.00", ((TextView) detail.findViewById(R.id.subTotal)).getText().toString());
        assertEquals("Ada Byron", ((TextView) detail.findViewById(R.id.nameTxt)).getText().toString());
        String date = ((TextView) detail.findViewById(R.id.date)).getText().toString();
        // Expects a three-letter month, two-digit day and four-digit year, a comma with spaces,
        // then a 12-hour time with AM or PM.
        assertTrue(date, date.matches("[A-Z][a-z]{2} \\d{2}, \\d{4} , \\d{1,2}:\\d{2} [AP]M"));
    }
}
