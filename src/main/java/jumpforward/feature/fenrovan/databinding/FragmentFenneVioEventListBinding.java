/*
 * Binds the event-days list screen. inflate builds fragment_practice_logs_event_list, and bind
 * collects the total-hours row and its text, the progress bar and the RecyclerView into one holder
 * with final fields. getRoot returns the RelativeLayout those views were found under.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;

public final class FragmentFenneVioEventListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout layoutTotalHours;

  public final ProgressBarCircularIndeterminate progressBar;

  public final RecyclerView recyclerViewEventDays;

  public final TextView txtTotalHours;

  private FragmentFenneVioEventListBinding(RelativeLayout rootView,
      LinearLayout layoutTotalHours, ProgressBarCircularIndeterminate progressBar,
      RecyclerView recyclerViewEventDays, TextView txtTotalHours) {
    this.rootView = rootView;
    this.layoutTotalHours = layoutTotalHours;
    this.progressBar = progressBar;
    this.recyclerViewEventDays = recyclerViewEventDays;
    this.txtTotalHours = txtTotalHours;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFenneVioEventListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFenneVioEventListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_practice_logs_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFenneVioEventListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, starting with layoutTotalHours. The first null breaks out with
    // id left on that view, so any later missing views go unreported.
    missingId: {
      id = R.id.layoutTotalHours;
      LinearLayout layoutTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalHours == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewEventDays;
      RecyclerView recyclerViewEventDays = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEventDays == null) {
        break missingId;
      }

      id = R.id.txtTotalHours;
      // The declared TextView type is enforced by a cast at assignment, so a view with this ID but
      // an unrelated class throws ClassCastException instead of breaking out.
      TextView txtTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalHours == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every field in the holder is set.
      return new FragmentFenneVioEventListBinding((RelativeLayout) rootView, layoutTotalHours,
          progressBar, recyclerViewEventDays, txtTotalHours);
    }
    // getResourceName turns the failed id into its full package:type/entry name, which is appended
    // to the fixed prefix; the exception carries no other detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
