/*
 * Drives the shop screens end to end under Robolectric against the LoopbackServer. Tests seed
 * users and carts through the shop's HTTP API. They build each next activity from the intent the
 * previous one recorded, then check both the views and what the server holds afterwards. Network
 * answers arrive on other threads, so steps that depend on them poll through waitFor or settle,
 * which sleep and then run the main looper's queued tasks. Login state in shared preferences and
 * the static shop controller set by openShop carry between the helpers within a test.
 */
package com.garrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.activities.FilterActivity;
import com.garrilor.activities.OrderDetailsActivity;
import com.garrilor.activities.OrderFlowActivity;
import com.garrilor.activities.ProductDetailActivity;
import com.garrilor.activities.ProductSearchActivity;
import com.garrilor.activities.ShoppingCartActivity;
import com.garrilor.activities.UserOrderActivity;
import com.garrilor.constants.Constants;
import com.garrilor.fragments.CategoryProductListFragment;
import com.garrilor.models.CartModel;
import com.garrilor.models.CategoryResponseModel;
import com.garrilor.models.Order;
import com.garrilor.network.ECommerceRequestHelper;
import com.garrilor.util.ECommerceUtil;
import com.garrilor.views.ProductListRecyclerView;
import com.google.gson.Gson;
import com.miralio.MiraLioApplication;
import com.miralio.activities.SplashApp;
import com.miralio.core.activities.MainActivity;
import com.miralio.core.coreui.models.NavigationModel;
import com.miralio.core.helpers.JSONStorage;
import com.miralio.fragments.GarrilorSampleFragment;
import com.miralio.stubs.LoopbackServer;
import com.miralio.user.ApplyzeUser;
import com.miralio.user.ApplyzeUserSharedPref;
import com.miralio.user.activities.UserLoginActivity;
import com.miralio.user.models.UserBillingAddressModel;
import com.miralio.user.models.UserShippingAddressModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop (com.garrilor) from the Shop screen of the app, against the e-commerce stand-in on the LoopbackServer. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Runs before each test: a fresh server, and no shop listener left over from an earlier test's
     * host fragment.
     */
    @Before
    public void start() throws Exception {
        LoopbackServer.start();
        Garrilor.setListener(null);
    }

    @After
    public void clearOverrides() {
        // Undoes the key override that aServerErrorShowsTheErrorToast sets, so later tests reach
        // the server with the configured key.
        System.clearProperty("settings.garrilorApiKey");
    }

    // JOBS---------------------------------------------

    @Test
    public void shopScreenHostsTheCategoriesTheirProductsAndTheShopMenu() throws Exception {
        // The user is logged in before the cart is seeded and the shop opened, so the badge counts
        // this user's two totes.
        logIn("host-user");
        addToCart("host-user", "tote", null, 2);
        MainActivity main = openShop();
        Fragment host = main.getSupportFragmentManager().findFragmentById(com.miralio.core.R.id.frame_container);
        assertTrue(host instanceof GarrilorSampleFragment);
        // The host fragment registers itself as the shop's listener once it is shown.
        assertSame(host, Garrilor.getListener());

        RecyclerView categories = main.findViewById(R.id.category_list_recycler_view);
        // Categories load over the network, so the test polls until all three rows are laid out.
        waitFor(() -> categories.getChildCount() == 3);
        assertEquals("Shoes", text(categories.getChildAt(0), R.id.category_name_text_view));
        assertEquals("2 products", text(categories.getChildAt(0), R.id.category_item_count_text_view));
        assertEquals("Bags", text(categories.getChildAt(2), R.id.category_name_text_view));
        // the cart badge shows the signed-in user's item count
        waitFor(() -> "2".equals(text(main.getToolbar(), com.miralio.faq.R.id.cart_badge)));

        categories.getChildAt(0).performClick();
        // Tapping a category swaps the host's child container to the product list; the two rows
        // are the shoes category's products.
        ProductListRecyclerView products = waitForProducts(main, 2);
        assertTrue(host.getChildFragmentManager().findFragmentById(com.miralio.preview.R.id.child_container) instanceof CategoryProductListFragment);
        assertEquals("Runner", text(products.getChildAt(0), R.id.product_title));
        assertEquals("Boots", text(products.getChildAt(1), R.id.product_title));
        products.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks only see
        // activities started after this point.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("runner", detail.getStringExtra("productId"));
        // a count sent while the shop was stopped is dropped with its menu: the shop asks again when it resumes
        shop.pause().stop();
        addToCart("host-user", "tote", null, 1);
        shop.restart().resume();
        waitFor(() -> "3".equals(text(main.getToolbar(), com.miralio.faq.R.id.cart_badge)));

        // Back pops the child product list to the category fragment instead of finishing the main
        // activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> host.getChildFragmentManager().findFragmentById(com.miralio.preview.R.id.child_container) instanceof GarrilorFragment);
        assertFalse(main.isFinishing());

        assertEquals(ProductSearchActivity.class.getName(), menu(main, com.miralio.faq.R.id.action_search));
        assertEquals(UserOrderActivity.class.getName(), menu(main, com.miralio.faq.R.id.action_orders));
        main.getToolbar().getMenu().findItem(com.miralio.faq.R.id.action_shopping_cart).getActionView().performClick();
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // "start shopping" opens the navigation's first e-commerce screen, of either type, once
        List<NavigationModel.NavigationItem> items = JSONStorage.getNavigationModel().getNavigationItems();
        // The inserted item sits first in the shared navigation list, and clearing the stored
        // screen id makes the listener look it up there; the finally block restores the list even
        // if the call throws.
        items.add(0, new Gson().fromJson("{\"screenType\":\"aveECommerceView\",\"accountScreenID\":\"catalog\"}", NavigationModel.NavigationItem.class));
        try {
            Constants.E_COMMERCE_SCREEN_ID = null;
            Garrilor.getListener().onStartShoppingClicked();
        } finally {
            items.remove(0);
        }
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals("catalog", shop.getStringExtra("screenId"));
        assertEquals("aveECommerceView", shop.getStringExtra("screenType"));
        // A second null read proves the start-shopping click started exactly one activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // After logout the same cart action leads to the login screen instead of the cart.
        logOut();
        main.getToolbar().getMenu().findItem(com.miralio.faq.R.id.action_shopping_cart).getActionView().performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productDetailShowsPricesAndAddsTheChosenVariantToTheCart() throws Exception {
        logIn("detail-user");
        ProductDetailActivity detail = detail("runner");
        // The runner sells at 60 against a regular 80, so the discount shown is (80 - 60) / 80 =
        // 25 percent.
        assertEquals("$60.00", detail.<TextView>findViewById(R.id.price).getText().toString());
        TextView regular = detail.findViewById(R.id.discounted_price);
        assertEquals("$80.00", regular.getText().toString());
        // Checks the strike-through bit in the paint flags rather than comparing the whole flag
        // set.
        assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("%25", detail.<TextView>findViewById(R.id.sale_rate_text_view).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.free_shipping_badge).getVisibility());
        assertEquals(2, detail.<androidx.viewpager.widget.ViewPager>findViewById(R.id.image_view_pager).getAdapter().getCount());
        View buy = detail.findViewById(R.id.buy_button);
        // Buying stays disabled until every variant group has a value picked.
        assertFalse(buy.isEnabled());

        tile(detail, 0, 0).performClick();
        // idle runs the UI updates the click posted before the second group's tile is read.
        idle();
        assertTrue(tile(detail, 1, 0).isEnabled());
        tile(detail, 1, 0).performClick();
        idle();
        assertTrue(buy.isEnabled());
        // One press from the starting quantity of 1 gives 2.
        detail.findViewById(R.id.quantity_up).performClick();
        assertEquals("2", detail.<TextView>findViewById(R.id.quantity_amount_text).getText().toString());
        buy.performClick();
        waitFor(() -> "Added to the cart".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Reads the cart straight from the server to prove the button sent the chosen variant and
        // quantity, not just showed a toast.
        CartModel cart = api().getCart("detail-user").execute().body();
        assertEquals(1, cart.items.size());
        assertEquals("runner-40-red", cart.items.get(0).variantId);
        assertEquals(2, cart.items.get(0).quantity);
    }

    @Test
    public void cartIsOrderedWithTheHostsAddressesAndAPaymentType() throws Exception {
        logIn("order-user");
        MainActivity main = openShop();
        addToCart("order-user", "runner", "runner-40-red", 1);
        addToCart("order-user", "tote", null, 1);
        // Robolectric records started activities without launching them, so the cart screen is
        // built here directly.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.list);
        waitFor(() -> lines.getChildCount() == 2);
        // campaign prices; shipping is the dearest line's: free for the runner, 3 for the tote
        assertEquals("$83.00", text(cart.findViewById(R.id.total)));
        lines.getChildAt(1).findViewById(R.id.plus_text_view).performClick();
        // A second tote gives 60 + 40 + 3 = 103, and the toolbar badge then counts 1 + 2 = 3
        // items.
        waitFor(() -> "$103.00".equals(text(cart.findViewById(R.id.total))));
        assertEquals("2", text(lines.getChildAt(1), R.id.count_text_view));
        waitFor(() -> "3".equals(text(main.getToolbar(), com.miralio.faq.R.id.cart_badge)));

        cart.findViewById(R.id.confirm_button).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderFlowActivity.class.getName(), next.getComponent().getClassName());
        // The order flow is built from the cart's recorded intent so it gets the same extras.
        OrderFlowActivity flow = Robolectric.buildActivity(OrderFlowActivity.class, next).setup().get();
        assertSame(flow, Garrilor.getAddressListener());
        // Lets the flow's initial loads finish before its empty-address button is tapped.
        settle();
        // the user saves new addresses in the host's forms; the app's address bridge hands them to the order flow
        flow.findViewById(R.id.action_add_new_shipping_address_empty).performClick();
        idle();
        MiraLioApplication app = (MiraLioApplication) RuntimeEnvironment.getApplication();
        UserShippingAddressModel shipping = new UserShippingAddressModel();
        shipping.id = "s1";
        shipping.title = "Home";
        shipping.address = "1 Main St";
        shipping.city = "Izmir";
        // The application hands each new address to the order flow registered just above, which
        // fills the shipping card from it.
        app.onNewShippingAddress(shipping);
        UserBillingAddressModel billing = new UserBillingAddressModel();
        billing.id = "b1";
        billing.title = "Office";
        billing.city = "Izmir";
        app.onNewBillingAddress(billing);
        assertEquals("Home", text(flow.findViewById(R.id.shipping_address_title)));
        // The description joins street and city with a comma and a space.
        assertEquals("1 Main St, Izmir", text(flow.findViewById(R.id.shipping_address_description_one)));
        flow.findViewById(R.id.continue_button).performClick();

        waitFor(() -> flow.findViewById(R.id.payment_method_selection_layout) != null);
        flow.findViewById(R.id.payment_method_selection_layout).performClick();
        // The payment method picker opens as an AlertDialog; its list is found by searching the
        // dialog's window views.
        waitFor(() -> alert() != null);
        RecyclerView types = find(alert().getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> types.getChildCount() == 3);
        assertEquals("Bank transfer", text(types.getChildAt(1), R.id.payment_type_name));
        // The picker's list holds three payment types; index 1 is bank transfer, which the server
        // records as "Transfer".
        types.getChildAt(1).performClick();
        assertEquals("Bank transfer", text(flow.findViewById(R.id.payment_method_description_text_view)));
        flow.findViewById(R.id.continue_button).performClick();

        waitFor(() -> "$103.00".equals(text(flow.findViewById(R.id.total))));
        assertEquals("Home, 1 Main St, Izmir", text(flow.findViewById(R.id.shipping_description_text_view)));
        flow.<android.widget.CheckBox>findViewById(R.id.agreement).setChecked(true);
        flow.findViewById(R.id.confirm_button).performClick();
        // Confirming finishes the flow and starts the placed order's details screen.
        waitFor(flow::isFinishing);
        Intent placed = shadowOf(flow).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), placed.getComponent().getClassName());

        // The server must hold exactly the one order at the shown total, and the cart must be
        // empty.
        List<Order> orders = api().getOrders("order-user").execute().body();
        assertEquals(1, orders.size());
        assertEquals(placed.getStringExtra("orderId"), orders.get(0).id);
        assertEquals(103.0, orders.get(0).totalPrice, 0.001);
        assertEquals("Transfer", orders.get(0).paymentType);
        assertEquals(0, api().getCart("order-user").execute().body().items.size());
        // The emptied cart hides the host's badge once the count reaches the toolbar.
        waitFor(() -> main.getToolbar().findViewById(com.miralio.faq.R.id.cart_badge).getVisibility() == View.GONE);
    }

    @Test
    public void ordersListFromTheShopMenuOpensAnOrdersDetails() throws Exception {
        logIn("orders-user");
        addToCart("orders-user", "oxford", "oxford-m-blue", 2);
        // Places an order through the API with empty address models, so the list and details
        // screens have something to show without going through the order flow.
        Map<String, Object> body = new HashMap<>();
        body.put("shippingAddress", new com.garrilor.models.user.UserShippingAddressModel());
        body.put("billingAddress", new com.garrilor.models.user.UserBillingAddressModel());
        body.put("paymentType", "PayAtDoor");
        Order order = api().createOrder("orders-user", body).execute().body();
        MainActivity main = openShop();
        // Only the started activity is checked here; the orders list is then built on its own
        // below.
        menu(main, com.miralio.faq.R.id.action_orders);

        UserOrderActivity list = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(String.valueOf(order.orderCode), text(rows.getChildAt(0), R.id.order_number));
        assertEquals("Pending", text(rows.getChildAt(0), R.id.status_text_view));
        // Two shirts at 40 come to 80, plus 4 shipping, so the row shows 84 paid.
        assertEquals("$84.00", text(rows.getChildAt(0), R.id.order_paid));
        rows.getChildAt(0).findViewById(R.id.main_layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(order.id, next.getStringExtra("orderId"));

        // The details screen reads the order id carried by the list row's intent.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        RecyclerView products = details.findViewById(R.id.product_list);
        waitFor(() -> products.getChildCount() == 1);
        assertEquals("Oxford shirt", text(products.getChildAt(0), R.id.product_title));
        assertEquals("$80.00", text(products.getChildAt(0), R.id.price));
        assertEquals("$4.00", text(details.findViewById(R.id.shipping_total_description_text_view)));
        assertEquals("Pay at the door", text(details.findViewById(R.id.payment_method_description)));
    }

    @Test
    public void searchListsTheMatchingProducts() throws Exception {
        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        TextView field = ((com.garrilor.views.MaterialSearchView) search.findViewById(R.id.search_view)).getSearchText();
        field.setText("oxford");
        // Sending the search editor action runs the query typed in the field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductListRecyclerView products = search.findViewById(R.id.product_list);
        waitFor(() -> products.getChildCount() == 1);
        assertEquals("Oxford shirt", text(products.getChildAt(0), R.id.product_title));
    }

    @Test
    public void filterScreenNarrowsTheCategorysProducts() throws Exception {
        MainActivity main = openShop();
        RecyclerView categories = main.findViewById(R.id.category_list_recycler_view);
        waitFor(() -> categories.getChildCount() == 3);
        categories.getChildAt(0).performClick();
        waitForProducts(main, 2);
        main.getToolbar().getMenu().performIdentifierAction(R.id.action_filter, 0);
        // The filter is started for a result and carries the category currently shown.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("shoes", started.intent.getStringExtra("categoryId"));

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started.intent).setup().get();
        // The filter's group list appears only after its data loads, so the view is null-checked
        // before its rows are counted.
        waitFor(() -> filter.findViewById(R.id.menu_list) != null && ((RecyclerView) filter.findViewById(R.id.menu_list)).getChildCount() == 2);
        assertEquals("Shoes", text(filter.findViewById(R.id.selected_categories_text_view)));
        filter.findViewById(R.id.category_container).performClick();
        RecyclerView rows = filter.findViewById(R.id.selection_recycler_view);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Shirts", text(rows.getChildAt(1), R.id.name_text_view));
        // ticked, then left by back instead of apply: the category shown stays the one applied
        rows.getChildAt(1).performClick();
        // Back from the category picker returns to the group list without applying the ticked row.
        filter.onBackPressed();
        waitFor(() -> filter.findViewById(R.id.menu_list) != null && ((RecyclerView) filter.findViewById(R.id.menu_list)).getChildCount() == 2);
        assertEquals("Shoes", text(filter.findViewById(R.id.selected_categories_text_view)));
        ((RecyclerView) filter.findViewById(R.id.menu_list)).getChildAt(1).performClick();
        RecyclerView values = filter.findViewById(R.id.multi_choice_recycler_view);
        waitFor(() -> values.getChildCount() == 2);
        assertEquals("Blue", text(values.getChildAt(1), R.id.name_text_view));
        values.getChildAt(1).performClick();
        // Apply keeps the blue value and shows it on the second group's row.
        filter.findViewById(R.id.apply_button).performClick();
        RecyclerView groups = filter.findViewById(R.id.menu_list);
        waitFor(() -> groups.getChildCount() == 2);
        assertEquals("Blue", text(groups.getChildAt(1), R.id.selected_items_text_view));
        filter.findViewById(R.id.confirm_button).performClick();
        assertTrue(filter.isFinishing());

        // Robolectric does not return results by itself, so the filter's result code and intent
        // are fed back to the main activity here.
        shadowOf(main).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Only the runner matches the shoes category with blue picked.
        ProductListRecyclerView products = waitForProducts(main, 1);
        assertEquals("Runner", text(products.getChildAt(0), R.id.product_title));
    }

    @Test
    public void aCategoryLeftBeforeItsNameArrivesDropsTheAnswer() throws Exception {
        MainActivity main = openShop();
        FragmentManager children = main.getSupportFragmentManager().findFragmentById(com.miralio.core.R.id.frame_container).getChildFragmentManager();
        // A category with no name makes the fragment ask the server for it.
        CategoryProductListFragment products = CategoryProductListFragment.newInstance(new CategoryResponseModel("shoes", null));
        children.beginTransaction().replace(com.miralio.preview.R.id.child_container, products).commitNow();
        // Removed at once with commitNow, so the answer arrives after the fragment has left.
        children.beginTransaction().remove(products).commitNow();
        // Any exception thrown while the late answer is handled surfaces through the looper runs
        // inside settle and fails the test.
        settle();
        assertFalse(products.isAdded());
    }

    // RULES---------------------------------------------

    @Test
    public void productRowsFollowThePriceCampaignShippingAndStockRules() throws Exception {
        MainActivity main = openShop();
        RecyclerView categories = main.findViewById(R.id.category_list_recycler_view);
        waitFor(() -> categories.getChildCount() == 3);
        categories.getChildAt(0).performClick();
        ProductListRecyclerView products = waitForProducts(main, 2);
        View runner = products.getChildAt(0);
        View boots = products.getChildAt(1);
        // The campaign price is the main price, and the regular price shows beside it.
        assertEquals("$60.00", text(runner, R.id.product_price));
        assertEquals("$80.00", text(runner, R.id.product_price_campaign));
        assertEquals(View.VISIBLE, runner.findViewById(R.id.sale_badge).getVisibility());
        assertEquals(View.VISIBLE, runner.findViewById(R.id.free_shipping_badge).getVisibility());
        assertEquals(View.GONE, runner.findViewById(R.id.sold_out_badge).getVisibility());
        // The boots have no campaign, so only the one price and no sale badge.
        assertEquals("$120.00", text(boots, R.id.product_price));
        assertEquals(View.GONE, boots.findViewById(R.id.sale_badge).getVisibility());
        // no shipping price, but the shop's fixed price applies
        assertEquals(View.GONE, boots.findViewById(R.id.free_shipping_badge).getVisibility());
        // The boots have no stock and are marked sold out.
        assertEquals(View.VISIBLE, boots.findViewById(R.id.sold_out_badge).getVisibility());
    }

    @Test
    public void onlyValuesInStockForTheChoiceSoFarCanBePicked() throws Exception {
        logIn("variant-user");
        ProductDetailActivity detail = detail("runner");
        // the second group stays closed until the first has a value
        assertFalse(tile(detail, 1, 0).isEnabled());
        tile(detail, 0, 0).performClick();
        idle();
        assertTrue(tile(detail, 1, 0).isEnabled());
        // The second value of the second group has no stock for the first value chosen, so it is
        // disabled and crossed out.
        assertFalse(tile(detail, 1, 1).isEnabled());
        assertEquals(View.VISIBLE, ((View) tile(detail, 1, 1).getParent()).findViewById(R.id.disabled_line_view).getVisibility());
        tile(detail, 1, 0).performClick();
        idle();
        assertTrue(detail.findViewById(R.id.buy_button).isEnabled());
        // another first value clears the second choice and reopens it for that value's stock
        tile(detail, 0, 1).performClick();
        idle();
        // Choosing another first value clears the second choice, so buying is disabled again.
        assertFalse(detail.findViewById(R.id.buy_button).isEnabled());
        assertFalse(tile(detail, 1, 0).isEnabled());
        assertTrue(tile(detail, 1, 1).isEnabled());
        // the quantity stops at the chosen variant's stock
        tile(detail, 1, 1).performClick();
        idle();
        for (int i = 0; i < 4; i++) {
            detail.findViewById(R.id.quantity_up).performClick();
        }
        // Four presses from 1 stop at 2, the stock of the variant picked.
        assertEquals("2", detail.<TextView>findViewById(R.id.quantity_amount_text).getText().toString());
    }

    @Test
    public void orderStatesMapToTheirNamesAndColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The raw states differ in letter case but map to the same names, so the lookup ignores
        // case.
        String[] states = {"Pending", "preparing", "Shipped", "DELIVERED", "Cancelled", "Returned"};
        String[] names = {"Pending", "Preparing", "Shipped", "Delivered", "Cancelled", "Returned"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(names[i], ECommerceUtil.getOrderStatus(states[i], activity));
        }
        // A state with no mapping comes back as given, and null gives an empty string.
        assertEquals("OnHold", ECommerceUtil.getOrderStatus("OnHold", activity));
        assertEquals("", ECommerceUtil.getOrderStatus(null, activity));
        int open = activity.getColor(R.color.e_commerce_order_status_open);
        // Delivered takes the done colour, a returned order the cancelled colour, and shipped or
        // null the open colour.
        assertEquals(activity.getColor(R.color.e_commerce_order_status_done), ECommerceUtil.getOrderStatusColor("Delivered", activity));
        assertEquals(activity.getColor(R.color.e_commerce_order_status_cancelled), ECommerceUtil.getOrderStatusColor("returned", activity));
        assertEquals(open, ECommerceUtil.getOrderStatusColor("Shipped", activity));
        assertEquals(open, ECommerceUtil.getOrderStatusColor(null, activity));
    }

    @Test
    public void aCartEmptiedByRemovingItsLineShowsTheEmptyStateAndSendsTheUserToTheShop() throws Exception {
        logIn("empty-user");
        addToCart("empty-user", "tote", null, 1);
        MainActivity main = openShop();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.list);
        waitFor(() -> lines.getChildCount() == 1);
        assertEquals(View.GONE, cart.findViewById(R.id.empty_layout).getVisibility());
        // Removing the only line empties the cart on the server, and the screen switches to its
        // empty state.
        lines.getChildAt(0).findViewById(R.id.remove_image_view).performClick();
        waitFor(() -> cart.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.content_layout).getVisibility());
        // With a shop screen id set, start shopping finishes the cart and opens the main activity.
        Constants.E_COMMERCE_SCREEN_ID = "shop";
        cart.findViewById(R.id.start_shopping_button).performClick();
        assertTrue(cart.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerErrorShowsTheErrorToast() throws Exception {
        // A wrong key makes the server reject the shop's requests, and opening the shop then shows
        // the error toast.
        System.setProperty("settings.garrilorApiKey", "not-the-key");
        openShop();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    // HELPERS---------------------------------------------

    /** Logs a user in as the user module does: the stored login, then the app's login fan-out. */
    private static void logIn(String userId) {
        // Writes the same preferences the user module writes, then fires its login callback so the
        // host and shop react as for a real login.
        ApplyzeUserSharedPref prefs = new ApplyzeUserSharedPref(RuntimeEnvironment.getApplication());
        prefs.setUserId(userId);
        prefs.setUserLoginStatus(true);
        ApplyzeUser.getAdapter().getInitResultHandler().onUserLoginStatusChanged(true);
    }

    private static void logOut() {
        // Clears only the login flag; the stored user id stays.
        new ApplyzeUserSharedPref(RuntimeEnvironment.getApplication()).setUserLoginStatus(false);
        ApplyzeUser.getAdapter().getInitResultHandler().onUserLoginStatusChanged(false);
    }

    /** The last shop opened, to pause and resume it. */
    private static ActivityController<MainActivity> shop;

    /**
     * Opens the splash screen and builds the main activity from the intent it recorded, keeping
     * the controller for lifecycle steps.
     */
    private static MainActivity openShop() throws InterruptedException {
        SplashApp splash = Robolectric.buildActivity(SplashApp.class).setup().get();
        shop = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = shop.get();
        // Selects the toolbar item with that id; the cart action appearing shows the shop's menu
        // has been installed.
        main.getToolbar().getMenu().performIdentifierAction(3, 0);
        waitFor(() -> main.getToolbar().getMenu().findItem(com.miralio.faq.R.id.action_shopping_cart) != null);
        return main;
    }

    private static ProductDetailActivity detail(String productId) throws InterruptedException {
        // The detail screen is built from an intent carrying the product id, then returned once
        // its variant groups have loaded.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", productId)).setup().get();
        RecyclerView groups = detail.findViewById(R.id.variant_list);
        waitFor(() -> groups.getChildCount() > 0);
        return detail;
    }

    /** The value tile of a variant group on the detail screen. */
    private static View tile(Activity detail, int group, int value) {
        RecyclerView groups = detail.findViewById(R.id.variant_list);
        // Goes from a group row to its own nested list of values, then to one value's tile;
        // indexes count laid-out rows only.
        RecyclerView values = groups.getChildAt(group).findViewById(R.id.child_recycler_view);
        return values.getChildAt(value).findViewById(R.id.variant_section);
    }

    private static ProductListRecyclerView waitForProducts(Activity activity, int count) throws InterruptedException {
        // The product list may not exist yet while the child fragment is being swapped, so it is
        // checked for null first.
        waitFor(() -> activity.findViewById(R.id.product_list) != null
                && ((RecyclerView) activity.findViewById(R.id.product_list)).getChildCount() == count);
        return activity.findViewById(R.id.product_list);
    }

    /** Picks a menu entry of the shop's host and returns the activity it started. */
    private static String menu(MainActivity main, int id) {
        main.getToolbar().getMenu().performIdentifierAction(id, 0);
        // Returns the class of the next recorded start and removes it from the recorded starts.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Adds a line through the API synchronously on the test thread; a null variant id is sent as
     * null for products without a choice.
     */
    private static void addToCart(String userId, String productId, String variantId, int quantity) throws Exception {
        Map<String, Object> item = new HashMap<>();
        item.put("productId", productId);
        item.put("variantId", variantId);
        item.put("quantity", quantity);
        // Any non-success answer fails the test at once.
        assertTrue(api().addToCart(userId, item).execute().isSuccessful());
    }

    private static com.garrilor.network.ECommerceApiService api() {
        // Initialises the shop module before building a request helper, so the API can be used
        // before any shop screen is opened.
        Garrilor.init(RuntimeEnvironment.getApplication());
        return new ECommerceRequestHelper().getApiService();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Returns null when the id is absent, so the polling conditions can compare with equals
        // without failing.
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first search that also tests the view itself; the first match in child order wins, and
     * null means none was found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Dialog alert() {
        // Scans from the most recently shown dialog backwards and returns the newest AlertDialog
        // still showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where network callbacks post their UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the answers in flight arrive. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of 10 ms give background answers about half a second of real time to arrive
        // and be run.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds, polling after each looper run.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checks the condition once more, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }
}
