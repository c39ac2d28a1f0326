/*
 * Builds a RecyclerView over three variant groups, with only the first one active, and drives each
 * row's spinner by hand. After each pick it checks what the adapter's callback reported and which
 * groups are active. The helper select clears the recorded calls before each pick, so every
 * assertion sees only the calls from that pick. Spinner index 0 is the hint, and index n picks the
 * variation at list position n - 1.
 */
package com.garrilor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilor.models.VariantSelectionModel;
import com.garrilor.models.Variation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a value reports that value once and opens only the next group; the hint closes the later ones. */
@RunWith(RobolectricTestRunner.class)
public class VariantSelectionAdapterTest {

    /**
     * Holds one entry per callback call, written as "groupId:value:position:outer".
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void pickOpensTheNextGroupAndHintClosesTheLaterOnes() {
        // Group indexes 0, 1 and 2 match the adapter positions used by select.
        List<VariantSelectionModel> groups = Arrays.asList(
                group("size", 0, true, "S", "M"), group("color", 1, false, "Red", "Blue", "Green"), group("fit", 2, false, "Slim"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        list.setAdapter(new VariantSelectionAdapter(groups, (groupId, variation, position, outer) -> {
            calls.add(groupId + ":" + variation.value + ":" + position + ":" + outer);
            return Unit.INSTANCE;
        }));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out and bind its rows, so
        // findViewHolderForAdapterPosition can find them.
        shadowOf(Looper.getMainLooper()).idle();

        // Spinner index 2 of the size row is "M", which is variation position 1 because index 0 is
        // the hint; the trailing 0 is the row's outer position.
        select(list, 0, 2);
        assertEquals(Arrays.asList("size:M:1:0"), calls);
        assertTrue(groups.get(1).variantGroupIsActive);
        assertFalse(groups.get(2).variantGroupIsActive);

        // Index 3 of the color row maps to position 2, "Green", and only the fit group after it
        // becomes active.
        select(list, 1, 3);
        assertEquals(Arrays.asList("color:Green:2:1"), calls);
        assertTrue(groups.get(2).variantGroupIsActive);

        // Picking the hint reports an empty group id, a null variation and position 0, and it
        // deactivates every later group.
        select(list, 0, 0);
        assertEquals(Arrays.asList(":null:0:0"), calls);
        assertFalse(groups.get(1).variantGroupIsActive);
        assertFalse(groups.get(2).variantGroupIsActive);
    }

    /**
     * Calls the spinner's listener directly instead of setSelection, so the callback runs
     * synchronously; the view argument is null and the id equals the index.
     */
    private void select(RecyclerView list, int row, int index) {
        calls.clear();
        // The row must already be bound; otherwise findViewHolderForAdapterPosition returns null
        // and the cast fails.
        Spinner spinner = ((VariantSelectionAdapter.VariantSelectionViewHolder) list.findViewHolderForAdapterPosition(row)).getBinding().spinnerVariants;
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, index, index);
    }

    /**
     * Uses the id both as group id and group name, and adds one Variation per value, in the order
     * given.
     */
    private static VariantSelectionModel group(String id, int index, boolean active, String... values) {
        VariantSelectionModel model = new VariantSelectionModel();
        model.variantGroupId = id;
        model.variantGroupName = id;
        model.variantGroupIndex = index;
        model.variantGroupIsActive = active;
        model.variationList = new ArrayList<>();
        for (String value : values) {
            Variation variation = new Variation();
            variation.value = value;
            model.variationList.add(variation);
        }
        return model;
    }
}
