package com.miralio.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.miralio.user.helpers.ApplyzeUserHelper;
import com.miralio.user.interfaces.ApplyzeUserCallBackListener;
import com.miralio.user.models.UserBillingAddressModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address calls of ApplyzeUserHelper against a local Applyze user API. */
@RunWith(RobolectricTestRunner.class)
public class ApplyzeUserHelperTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ApplyzeUser.init(new ApplyzeUserAdapter() {
            public boolean isUserAgreementActive() { return false; }
            public String getDeviceID() { return "device-1"; }
            public String getBaseUrl() { return server.url("/api").toString(); }
            public String getApiKey() { return "api-key"; }
            public String getAppKey() { return "app-key"; }
            public ChatUserInterface getChatResultHandler() { return null; }
            public ApplyzeUserInterface getInitResultHandler() { return null; }
        }, app);
        new ApplyzeUserSharedPref(app).setUserId("u42");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private ApplyzeUserCallBackListener<List<UserBillingAddressModel>> into(AtomicReference<Object> result) {
        return new ApplyzeUserCallBackListener<List<UserBillingAddressModel>>() {
            public void onSuccess(List<UserBillingAddressModel> addresses) { result.set(addresses); }
            public void onError(String message) { result.set("error: " + message); }
        };
    }

    @Test
    public void billingAddressesAreReadForTheSignedInUser() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"id\":\"b1\",\"title\":\"Office\",\"city\":\"Izmir\"}]"));
        AtomicReference<Object> result = new AtomicReference<>();
        new ApplyzeUserHelper().getBillingAddresses(into(result));

        @SuppressWarnings("unchecked")
        List<UserBillingAddressModel> addresses = (List<UserBillingAddressModel>) await(result);
        assertEquals("Office", addresses.get(0).title);
        assertEquals("Izmir", addresses.get(0).city);
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/users/u42/addresses/billing?apiKey=api-key&appKey=app-key", request.getPath());
    }

    @Test
    public void badRequestGivesTheServerMessageAndOtherErrorsTheRawBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"message\":\"Unknown user\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        AtomicReference<Object> first = new AtomicReference<>();
        new ApplyzeUserHelper().getBillingAddresses(into(first));
        assertEquals("error: Unknown user", await(first));
        AtomicReference<Object> second = new AtomicReference<>();
        new ApplyzeUserHelper().getBillingAddresses(into(second));
        assertEquals("error: down", await(second));
    }

    @Test
    public void defaultAddressesArePutForBothTypes() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(204));
        new ApplyzeUserHelper().setDefaultAddresses("b1", "s1");
        RecordedRequest shipping = server.takeRequest();
        RecordedRequest billing = server.takeRequest();
        String paths = shipping.getPath() + " " + billing.getPath();
        assertEquals(true, paths.contains("/api/users/u42/addresses/shipping/s1/default"));
        assertEquals(true, paths.contains("/api/users/u42/addresses/billing/b1/default"));
        assertEquals("{\"appKey\":\"app-key\",\"apiKey\":\"api-key\"}", shipping.getBody().readUtf8());
    }
}
