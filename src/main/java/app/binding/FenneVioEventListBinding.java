/*
 * Binds the fragment_practice_logs_event_list layout, giving typed access to a LinearLayout, a
 * circular progress bar, a RecyclerView and a TextView under a RelativeLayout root. inflate builds
 * the view tree and delegates to bind; bind resolves the four IDs in turn and either returns a
 * fully populated binding or throws a NullPointerException carrying the resource name of the first
 * ID not found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.fenrovan.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class FenneVioEventListBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTotalHours;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  /**
   * Found through R.ViewId.recyclerViewEventDays; the field name does not follow the ID.
   */
  @NonNull
  public final RecyclerView eventDaysRecyclerView;

  /**
   * Found through R.ViewId.txtTotalHours.
   */
  @NonNull
  public final TextView totalHoursText;

  private FenneVioEventListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTotalHours,
      @NonNull ProgressBarCircularIndeterminate progressBar,
      @NonNull RecyclerView eventDaysRecyclerView, @NonNull TextView totalHoursText) {
    this.rootView = rootView;
    this.layoutTotalHours = layoutTotalHours;
    this.progressBar = progressBar;
    this.eventDaysRecyclerView = eventDaysRecyclerView;
    this.totalHoursText = totalHoursText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenneVioEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenneVioEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; the root is attached by
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_practice_logs_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenneVioEventListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it names the view that was not
    // found; leaving out one of those assignments would report the previous view instead.
    missingId: {
      id = R.ViewId.layoutTotalHours;
      LinearLayout layoutTotalHours = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (layoutTotalHours == null) {
        break missingId;
      }
      id = R.ViewId.progressBar;
      ProgressBarCircularIndeterminate progressBar = (ProgressBarCircularIndeterminate) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.ViewId.recyclerViewEventDays;
      RecyclerView eventDaysRecyclerView = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventDaysRecyclerView == null) {
        break missingId;
      }
      id = R.ViewId.txtTotalHours;
      TextView totalHoursText = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (totalHoursText == null) {
        break missingId;
      }

      // All four references are non-null here, which keeps the @NonNull promise on each public
      // field.
      return new FenneVioEventListBinding((RelativeLayout) rootView, layoutTotalHours,
          progressBar, eventDaysRecyclerView, totalHoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
