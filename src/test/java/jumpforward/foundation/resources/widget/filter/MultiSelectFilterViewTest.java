/*
 * Robolectric tests of MultiSelectFilterView. Each test builds the view on a themed activity,
 * configures it with labelled entries and checks the JSON array from getSubmitValue, along with
 * the shown text, count and label.
 */
package jumpforward.foundation.resources.widget.filter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jumpforward.foundation.resources.R;
import kotlin.Pair;
import kotlin.Triple;

/**
 * The multi-select filter submits the values of the picked entries, by position, as a JSON array
 * of strings, which the filter requests send as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectFilterViewTest {

    private MultiSelectFilterView newView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return new MultiSelectFilterView(activity);
    }

    @Test
    public void submitsPickedValuesAsJsonArray() {
        MultiSelectFilterView view = newView();
        // Submitted values are matched to the (label, selected) pairs by position, so P and S"S
        // are sent. The double quote inside the third value must come out escaped in the JSON.
        view.configure("Position",
                Arrays.asList(new Pair<>("Pitcher", true), new Pair<>("Catcher", false), new Pair<>("Short \"stop\"", true)),
                Arrays.asList("P", "C", "S\"S"), null);

        assertEquals("[\"P\",\"S\\\"S\"]", view.getSubmitValue());
        assertEquals("Pitcher, Short \"stop\"", ((TextView) view.findViewById(R.id.edit_item_value)).getText().toString());
        // The count shows how many entries are picked, two here, while the value text joins their
        // labels with a comma and a space.
        assertEquals("2", ((TextView) view.findViewById(R.id.edit_item_count)).getText().toString());
    }

    @Test
    public void nothingPickedSubmitsEmptyArray() {
        MultiSelectFilterView view = newView();
        // A form field's entries are (label, value, selected).
        view.configure("Tag", Arrays.asList(new Triple<>("Red", "1", false), new Triple<>("Blue", "2", false)), null);

        // With no entry marked selected, the submit value is an empty JSON array, not an empty
        // string.
        assertEquals("[]", view.getSubmitValue());
        assertEquals("Tag", view.labelText());
    }
}
