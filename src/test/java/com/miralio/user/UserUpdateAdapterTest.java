/*
 * Tests UserUpdateAdapter, which turns a list of UserProfileElement into form rows, picking each
 * row's kind from the element's subType. The test lays a RecyclerView out at a fixed size so that
 * all four rows exist. It then drives their BaseFormViewHolder API to set values, check validity
 * and read values back, using elements with a localized title and mandatory flags.
 */
package com.miralio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.miralio.user.adapters.UserUpdateAdapter;
import com.miralio.user.models.UserProfileElement;
import com.miralio.user.viewholders.BaseFormViewHolder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile form: each element's subType gives its row; rows take, check and return values. */
@RunWith(RobolectricTestRunner.class)
public class UserUpdateAdapterTest {

    /**
     * Builds an element from its fields; "mandotory" is the model's own name for the required
     * flag.
     */
    private static UserProfileElement element(String id, String title, String type, String subType, boolean mandatory) {
        UserProfileElement element = new UserProfileElement();
        element.id = id;
        element.title = title;
        element.type = type;
        element.subType = subType;
        element.mandotory = mandatory;
        return element;
    }

    @Test
    public void rendersEveryProfileElementAsAFormRow() {
        // The language is set first, so the tagged city title becomes its English part.
        ApplyzeUser.setLanguageCode("en");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<UserProfileElement> elements = Arrays.asList(
                element("city", "{<EN>City<EN><TR>Şehir<TR>}", "city", "text", true),
                element("news", "Newsletter", "newsletter", "check", false),
                element("mail", "E-mail", "email", "email", false),
                element("size", "Size", "size", "selection", true));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Color.BLUE is passed as the form's colour; the third argument is null here.
        list.setAdapter(new UserUpdateAdapter(activity, elements, null, Color.BLUE));
        activity.setContentView(list);
        // An exact 1080 × 1920 measure and layout attaches every row as a child, which
        // findViewHolderForAdapterPosition needs before it can return a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(4, list.getChildCount());
        BaseFormViewHolder city = (BaseFormViewHolder) list.findViewHolderForAdapterPosition(0);
        // The text row's hint is the localized title, "City", and not the raw tagged string.
        assertEquals("City", ((TextInputLayout) city.itemView).getHint().toString());
        // The city is required and still empty, so the row is invalid.
        assertFalse(city.isValid());
        // The surrounding spaces are trimmed, so the row becomes valid and returns "Izmir".
        city.setValue("  Izmir ");
        assertTrue(city.isValid());
        assertEquals("Izmir", city.getValue());

        BaseFormViewHolder news = (BaseFormViewHolder) list.findViewHolderForAdapterPosition(1);
        news.setValue("yes");
        // A check row takes "yes" and gives it back as "1".
        assertEquals("1", news.getValue());
        assertEquals("mail", ((BaseFormViewHolder) list.findViewHolderForAdapterPosition(2)).getId());
        // The selection row is required and has nothing chosen, so it is invalid.
        assertFalse(((BaseFormViewHolder) list.findViewHolderForAdapterPosition(3)).isValid());
    }
}
