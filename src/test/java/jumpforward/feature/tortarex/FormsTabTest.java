package jumpforward.feature.tortarex;

import com.vallelor.college.Finger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * R20 from a Prospects row: the profile's Forms tab (QualaZaFragment) counts the prospect's
 * evaluations; Assign evaluation lists the library's evaluations, and assigning one starts it for
 * the prospect on the stand-in, which the tab's count then reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTabTest extends ProspectProfileScreen {

    @Test
    public void anAssignedEvaluationStartsForTheProspect() throws Exception {
        openProfile("Brooks, Avery", "Avery Brooks");
        View root = openTab("Forms").requireView();
        TextView count = root.findViewById(R.id.evaluations_count);
        waitFor(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));

        Finger.tap(root.findViewById(R.id.assign_evaluation));
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> {
            dialog[0] = (DialogFragment) profile.get().getSupportFragmentManager().findFragmentByTag("AlviRixDialogFragment");
            return dialog[0] != null && dialog[0].getView() != null;
        });
        RecyclerView forms = TortaRexProfileTest.laidOut(dialog[0].requireView().findViewById(R.id.cannot_assigned_psa_list));
        Finger.tap(forms.getChildAt(0));
        Finger.tap(dialog[0].requireView().findViewById(R.id.assign_button));
        waitFor(() -> !dialog[0].isAdded());

        // The tab reloads its count a moment after the assignment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        int after = before + 1;
        String expected = after == 1 ? profile.get().getString(R.string.total_record, after)
                : profile.get().getString(R.string.total_records, after);
        waitFor(() -> expected.equals(count.getText().toString()));
        assertEquals(expected, count.getText().toString());
    }
}
