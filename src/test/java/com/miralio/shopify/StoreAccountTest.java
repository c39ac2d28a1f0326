/*
 * Walks a customer's account screens end to end against the LoopbackServer that Store.setUp starts
 * before each test. Each step types into fields, clicks a button and waits through alertAfterClick
 * for the alert that the server's answer brings up, then compares its message. Screens started for
 * a result are found with Store.startedForResult, built from that intent, and their result is
 * handed back with Store.returnResult. TinyDB is read to check what login, profile update and
 * logout stored.
 */
package com.miralio.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miralio.shopify.activity.AddEditAddressActivity;
import com.miralio.shopify.activity.AddressActivity;
import com.miralio.shopify.activity.ForgotPasswordActivity;
import com.miralio.shopify.activity.LoginActivity;
import com.miralio.shopify.activity.ProfileActivity;
import com.miralio.shopify.activity.RegisterActivity;
import com.miralio.shopify.activity.SelectPhoneCountryActivity;
import com.miralio.shopify.utils.TinyDB;
import com.miralio.stubs.LoopbackServer;
import com.miralio.stubs.StorefrontHandler;

import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The customer's account against the Storefront stand-in: register, log in, forgot password, profile, addresses. */
@RunWith(RobolectricTestRunner.class)
public class StoreAccountTest {
    /**
     * A bare activity, used only as the Context for Store.setUp and Store.signIn.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // Built first because Store.setUp needs a Context to load the configuration and set the
        // module up.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Store.setUp(host);
    }

    /**
     * Sets the text directly, with no key events; the id must name a TextView in that activity or
     * the cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the message of the alert that the answer brings up. */
    static String alertAfterClick(Activity activity, int id) {
        // Remembered so the wait ends only on a new dialog: after a sign-up click that already
        // raised an alert, the next click must not return that old alert's message.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(id).performClick();
        // Both checks are needed: a dialog that is not an AlertDialog, shown while the request
        // runs, would otherwise end the wait without the message view read below.
        Store.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog; await with a
     * condition already true skips its loop and only idles the main looper once.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store.await(() -> true);
    }

    /**
     * True when the first row whose address text contains street shows its default label; throws
     * when no row does, so a missing address fails the test rather than reading as not default.
     */
    private static boolean isDefault(RecyclerView list, String street) {
        for (android.view.View row : Store.rows(list)) {
            if (((TextView) row.findViewById(R.id.address)).getText().toString().contains(street)) {
                return row.findViewById(R.id.defaultLabel).getVisibility() == android.view.View.VISIBLE;
            }
        }
        throw new AssertionError(street + " not listed");
    }

    /**
     * The steps depend on order: the e-mail must be registered before login and password recovery
     * can succeed with it.
     */
    @Test
    public void registerWithPhoneCountryLogInAndRecoverPassword() throws Exception {
        // A fresh e-mail on each run, so the first valid sign-up is not refused as already taken.
        String email = "reg-" + UUID.randomUUID() + "@example.com";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.countryCode).performClick();
        // The country-code click starts the picker for a result; the picker is built from that
        // intent and its choice handed back to the register screen.
        ShadowActivity.IntentForResult toPicker = Store.startedForResult(register, SelectPhoneCountryActivity.class);
        SelectPhoneCountryActivity picker = Store.build(toPicker, SelectPhoneCountryActivity.class);
        type(picker, R.id.searchEditText, "Germany");
        android.view.View germany = Store.rows(picker.findViewById(R.id.recyclerView)).get(0);
        assertEquals(List.of("Germany (+49)"), Store.texts(germany));
        germany.findViewById(R.id.viewPhoneCountryAMain).performClick();
        // Copies the picker's result code and intent into the register screen's result handling,
        // which fills the country code field.
        Store.returnResult(register, toPicker, picker);
        assertEquals("+49", ((TextView) register.findViewById(R.id.countryCode)).getText().toString());

        type(register, R.id.firstName, "Grace");
        type(register, R.id.lastName, "Hopper");
        type(register, R.id.email, email);
        type(register, R.id.mobileNumber, "1761234567");
        type(register, R.id.password, "abc");
        // "abc" has 3 characters, below the minimum of 5, so the server's error text becomes the
        // alert.
        assertEquals("Password is too short (minimum is 5 characters)", alertAfterClick(register, R.id.signUp));
        type(register, R.id.password, "secret1");
        assertEquals(register.getString(R.string.registration_successfully), alertAfterClick(register, R.id.signUp));
        // Clicking again with the same form hits the e-mail registered one step earlier.
        assertEquals("Email has already been taken", alertAfterClick(register, R.id.signUp));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, "wrong-password");
        assertEquals("Unidentified customer", alertAfterClick(login, R.id.login));
        type(login, R.id.password, "secret1");
        assertEquals(login.getString(R.string.login_successfully), alertAfterClick(login, R.id.login));
        // Login stores the customer in TinyDB; the phone is the picked +49 joined with 1761234567,
        // giving +491761234567.
        TinyDB tinyDB = new TinyDB(login);
        assertTrue(tinyDB.getString("token").length() > 0);
        assertEquals("Grace", tinyDB.getString("firstName"));
        assertEquals("+491761234567", tinyDB.getString("phone"));

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.email, "nobody-" + email);
        assertEquals("Could not find customer", alertAfterClick(forgot, R.id.resetPassword));
        type(forgot, R.id.email, email);
        assertEquals(forgot.getString(R.string.reset_password_message), alertAfterClick(forgot, R.id.resetPassword));
        // Checks the reset request reached the server: the StorefrontHandler of the server that
        // LoopbackServer.start() returns keeps the recovered e-mails.
        assertTrue(LoopbackServer.start().handler(StorefrontHandler.class).recoveries().contains(email));
    }

    @Test
    public void addressesAddEditDefaultDeleteThenProfileAndLogOut() throws Exception {
        // Stores a token and profile in TinyDB, so the address screen loads this customer's
        // addresses.
        Store.signIn(host);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        // Each address goes through AddEditAddressActivity started for a result; confirm dismisses
        // the success alert before the result goes back to the list.
        for (String street : new String[]{"1 First Street", "2 Second Street"}) {
            addresses.findViewById(R.id.addAddress).performClick();
            ShadowActivity.IntentForResult toAdd = Store.startedForResult(addresses, AddEditAddressActivity.class);
            AddEditAddressActivity add = Store.build(toAdd, AddEditAddressActivity.class);
            type(add, R.id.firstName, "Ada");
            type(add, R.id.lastName, "Byron");
            type(add, R.id.address1, street);
            type(add, R.id.city, "Berlin");
            type(add, R.id.stateProvince, "Berlin");
            type(add, R.id.countryName, "Germany");
            type(add, R.id.phoneNumber, "1761234567");
            type(add, R.id.pinCode, "10115");
            if (street.startsWith("1")) {
                add.findViewById(R.id.defaultButton).performClick(); // new addresses are made default unless unticked
            }
            assertEquals(add.getString(R.string.address_added_successfully), alertAfterClick(add, R.id.addAddress));
            confirm();
            Store.returnResult(addresses, toAdd, add);
        }
        Store.await(() -> list.getAdapter().getItemCount() == 2);
        // The default button was clicked only for the first street, which left the second as the
        // address marked default.
        assertTrue("the address added as default is marked", isDefault(list, "2 Second Street"));
        assertTrue(!isDefault(list, "1 First Street"));

        // Edits whichever address is first in the list, then waits until the new city is shown.
        Store.rows(list).get(0).findViewById(R.id.edit).performClick();
        ShadowActivity.IntentForResult toEdit = Store.startedForResult(addresses, AddEditAddressActivity.class);
        AddEditAddressActivity edit = Store.build(toEdit, AddEditAddressActivity.class);
        type(edit, R.id.city, "Potsdam");
        assertEquals(edit.getString(R.string.address_edit_successfully), alertAfterClick(edit, R.id.addAddress));
        confirm();
        Store.returnResult(addresses, toEdit, edit);
        Store.await(() -> Store.texts(list).toString().contains("Potsdam"));

        // Deleting asks first: the first confirm answers that question, the wait looks for the
        // success message, and the second confirm dismisses it.
        Store.rows(list).get(0).findViewById(R.id.delete).performClick();
        confirm();
        String deleted = addresses.getString(R.string.address_delete_successfully);
        Store.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && deleted.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        confirm();
        Store.await(() -> list.getAdapter().getItemCount() == 1);
        // Passes only if the deleted first row held the first street, since isDefault throws when
        // a street is no longer listed.
        assertTrue(isDefault(list, "2 Second Street"));

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        type(profile, R.id.firstName, "Augusta");
        // The alert's message is not checked; the update is judged by the first name TinyDB holds
        // once the answer is handled.
        alertAfterClick(profile, R.id.update);
        Store.await(() -> "Augusta".equals(new TinyDB(profile).getString("firstName")));
        // Logging out asks for confirmation; after it the profile screen's result is
        // RESULT_FIRST_USER and the stored token is empty.
        profile.findViewById(R.id.logout).performClick();
        confirm();
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(profile).getResultCode());
        assertEquals("", new TinyDB(profile).getString("token"));
    }
}
