package com.garrilor.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilor.R;
import com.garrilor.interfaces.GarrilorAdapter;
import com.garrilor.models.CategoryResponseModel;
import com.garrilor.views.ProductListRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A category screen loads its products from the e-commerce API into the grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CategoryProductListFragmentTest.ShopApp.class)
public class CategoryProductListFragmentTest {

    static MockWebServer server;

    public static class ShopApp extends Application implements GarrilorAdapter {
        public String getAppKey() { return ""; }
        public String getApiKey() { return "api-key"; }
        public String getAliasKey() { return "shop"; }
        public String getDefaultLang() { return "en"; }
        public String getLocale() { return "en"; }
        public String getApplyzeBaseURL() { return ""; }
        public String getGarrilorBaseURL() { return server.url("/api").toString(); }
        public Integer getActionBarColor() { return null; }
    }

    @Before
    public void start() {
        server = new MockWebServer();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheCategorysProducts() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"id\":\"1\",\"title\":\"{<EN>Sneakers<EN><TR>Spor<TR>}\",\"price\":80,"
                + "\"campaignPrice\":60,\"currency\":\"USD\",\"stock\":3},{\"id\":\"2\",\"title\":\"Boots\",\"price\":120,\"currency\":\"USD\"}]"));
        AppCompatActivity activity = open();
        ProductListRecyclerView list = activity.findViewById(R.id.product_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        RecordedRequest request = server.takeRequest();
        assertEquals("/api/products?categoryId=42&page=1&pageSize=20", request.getPath());
        assertEquals("api-key", request.getHeader("X-Api-Key"));
        assertEquals("Shoes", activity.getTitle().toString());
        TextView title = list.getChildAt(0).findViewById(R.id.product_title);
        TextView saleRate = list.getChildAt(0).findViewById(R.id.sale_rate_text_view);
        assertEquals("Sneakers", title.getText().toString());
        assertEquals("%25", saleRate.getText().toString());
    }

    @Test
    public void serverErrorShowsTheErrorToast() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"message\":\"down\"}"));
        AppCompatActivity activity = open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.e_commerce_general_error), ShadowToast.getTextOfLatestToast());
    }

    private static AppCompatActivity open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CategoryProductListFragment.newInstance(new CategoryResponseModel("42", "Shoes")))
                .commitNow();
        return activity;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
