/*
 * Robolectric tests that build each date filter view on an AppCompat-themed FragmentActivity,
 * configure it with fixed entries and compare the JSON text from getSubmitValue with an expected
 * string. The range view is expected to send Value1 and Value2. The operator views are expected to
 * send Operator1 and Value1, taking the operator and value from whichever entry is marked
 * selected. The range test also reads the shown date back from the from field.
 */
package jumpforward.foundation.resources.widget.filter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jumpforward.foundation.resources.R;
import kotlin.Pair;
import kotlin.Triple;

/**
 * Date filters submit their dates as ISO timestamps (what the filter requests send and what a
 * category's date range reads back), with an unset date as an empty string; the operator filters
 * submit the value of the picked operator.
 */
@RunWith(RobolectricTestRunner.class)
public class DateFilterViewTest {

    /**
     * GregorianCalendar counts months from zero, so 2 is March. The fields are local time, and the
     * expected strings repeat them as 2025-03-04T09:30:00.
     */
    private final Date march4 = new GregorianCalendar(2025, 2, 4, 9, 30, 0).getTime();

    private FragmentActivity activity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before any filter view is built from this activity, so their widgets
        // are inflated under an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return activity;
    }

    @Test
    public void dateRangeSubmitsIsoStartAndEmptyEnd() {
        DateRangeFilterView view = new DateRangeFilterView(activity());
        // The range's end is null, and the assertion below expects it as an empty Value2 rather
        // than a missing key.
        view.configure("Date", new Pair<>(march4, null), null);

        assertEquals("{\"Value1\":\"2025-03-04T09:30:00\",\"Value2\":\"\"}", view.getSubmitValue());
        // edit_item_value is searched inside the from field's layout, so only that field's value
        // view is read.
        TextView from = view.findViewById(R.id.edit_item_date_from).findViewById(R.id.edit_item_value);
        assertEquals("03/04/2025", from.getText().toString());
    }

    @Test
    public void operatorDateSubmitsPickedOperatorAndDate() {
        OperatorDateFilterView view = new OperatorDateFilterView(activity());
        // One entry pairs a list of (value, label, selected) operator triples with a date. The
        // second triple is the one marked true, so its first field, gt, is the expected Operator1.
        view.bind("Created", Collections.singletonList(new Pair<>(
                Arrays.asList(new Triple<>("lt", "Before", false), new Triple<>("gt", "After", true)), march4)), null);

        assertEquals("{\"Operator1\":\"gt\",\"Value1\":\"2025-03-04T09:30:00\"}", view.getSubmitValue());
    }

    @Test
    public void doubleSelectSubmitsSelectedOperatorValue() {
        DoubleSelectFilterView view = new DoubleSelectFilterView(activity());
        // There are two lists of (label, selected) pairs, operators and then values, with parallel
        // lists of submitted values matched by position. The selected at most maps to lte, and the
        // selected 3.0 maps to 30.
        view.setLabelAndEntries("GPA",
                Arrays.asList(Arrays.asList(new Pair<>("at least", false), new Pair<>("at most", true)),
                        Arrays.asList(new Pair<>("3.0", true), new Pair<>("3.5", false))),
                Arrays.asList(Arrays.asList("gte", "lte"), Arrays.asList("30", "35")), null);

        assertEquals("{\"Operator1\":\"lte\",\"Value1\":\"30\"}", view.getSubmitValue());
    }
}
