package com.miralio.shopify;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miralio.core.helpers.JSONStorage;
import com.miralio.shopify.server.MasterApi;
import com.miralio.shopify.server.MasterApiInterface;
import com.miralio.shopify.server.MasterMutationApiInterface;
import com.miralio.shopify.utils.Query;
import com.miralio.shopify.utils.TinyDB;
import com.miralio.stubs.LoopbackServer;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Test helper: the Store screen's shop on the LoopbackServer, waiting for answers, reading lists, a signed-in customer. */
final class Store {
    private Store() {
    }

    /** Starts the stand-in and sets the module up from the configuration's "shopify" screen, as ShopifyFragment does. */
    static void setUp(Context context) throws Exception {
        LoopbackServer.start();
        JSONStorage.load(context);
        new ShopifyApp().setup(context, "shopify");
    }

    /** Runs the main looper until done holds (answers arrive on the network thread and post to it). */
    static void await(BooleanSupplier done) {
        // Counted in real sleeps: Robolectric's clock stands still while the looper is idle.
        for (int tries = 0; !done.getAsBoolean(); tries++) {
            assertTrue("timed out", tries < 500);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row of a list, as its adapter makes and binds it (with its click listeners). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The texts shown under a view, in order, with every row of its lists. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof RecyclerView) {
            for (View row : rows((RecyclerView) view)) {
                out.addAll(texts(row));
            }
        } else if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static void click(RecyclerView list, int position) {
        rows(list).get(position).performClick();
    }

    /** Clicks the innermost list row under root that shows the text; false if none does. */
    static boolean clickText(View view, String text) {
        if (view instanceof RecyclerView) {
            for (View row : rows((RecyclerView) view)) {
                if (clickText(row, text)) {
                    return true;
                }
                if (texts(row).contains(text)) {
                    row.performClick();
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The app's last start for a result of that screen (Robolectric records all starts in one queue). */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
            assertTrue(type.getName(), started != null);
        } while (!type.getName().equals(started.intent.getComponent().getClassName()));
        return started;
    }

    /** Builds the screen that was started for a result, as Android would. */
    static <T extends Activity> T build(ShadowActivity.IntentForResult started, Class<T> type) {
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the result that the screen set back to the one that started it. */
    static void returnResult(Activity from, ShadowActivity.IntentForResult started, Activity to) {
        shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        await(() -> true);
    }

    /** Builds the activity that the given one started last, with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Runs a mutation through the module's MasterApi and waits for its answer. */
    static Storefront.Mutation mutate(Storefront.MutationQuery query) {
        AtomicReference<Storefront.Mutation> answer = new AtomicReference<>();
        new MasterApi(query, new MasterMutationApiInterface() {
            @Override
            public void onSuccess(Storefront.Mutation response, String message) {
                answer.set(response);
            }

            @Override
            public void onFail(String t) {
                throw new AssertionError(t);
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    /** The id of the product with that title, found through the module's search query. */
    static String productId(String title) {
        AtomicReference<String> id = new AtomicReference<>();
        new MasterApi(Query.INSTANCE.productSearchQuery(title, null, "USD"), new MasterApiInterface() {
            @Override
            public void onSuccess(Storefront.QueryRoot response, String message) {
                id.set(response.getProducts().getEdges().get(0).getNode().getId().toString());
            }

            @Override
            public void onFail(String t) {
                throw new AssertionError(t);
            }
        });
        await(() -> id.get() != null);
        return id.get();
    }

    /** A new customer signed in: token and profile stored as LoginActivity stores them. Returns the e-mail. */
    static String signIn(Context context) {
        String email = "buyer-" + UUID.randomUUID() + "@example.com";
        mutate(Query.INSTANCE.registerQuery("Ada", "Byron", email, "secret1", null));
        String token = mutate(Query.INSTANCE.loginQuery(email, "secret1")).getCustomerAccessTokenCreate().getCustomerAccessToken().getAccessToken();
        TinyDB tinyDB = new TinyDB(context);
        tinyDB.putString("token", token);
        tinyDB.putString("email", email);
        tinyDB.putString("firstName", "Ada");
        tinyDB.putString("lastName", "Byron");
        return email;
    }
}
