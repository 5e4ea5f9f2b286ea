/*
 * Holds the views of the list_item_practice_logs_event_day layout: a LinearLayout root containing
 * a RecyclerView and three TextViews named txtDayTitle, txtDayHours and txtNoActivities. bind
 * resolves the four children in order and returns the binding only when all exist. The first
 * absent ID ends the process with a NullPointerException.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;

public final class ListItemFenneVioEventDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested list inside this item. The binding only stores the reference and sets neither adapter
   * nor layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final TextView txtDayHours;

  @NonNull
  public final TextView txtDayTitle;

  @NonNull
  public final TextView txtNoActivities;

  private ListItemFenneVioEventDayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewEvents, @NonNull TextView txtDayHours,
      @NonNull TextView txtDayTitle, @NonNull TextView txtNoActivities) {
    this.rootView = rootView;
    this.recyclerViewEvents = recyclerViewEvents;
    this.txtDayHours = txtDayHours;
    this.txtDayTitle = txtDayTitle;
    this.txtNoActivities = txtNoActivities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFenneVioEventDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFenneVioEventDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent is used only for layout params at this point; the false flag keeps
    // the returned view the layout root.
    View root = inflater.inflate(R.layout.list_item_practice_logs_event_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFenneVioEventDayBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order recyclerViewEvents, txtDayHours, txtDayTitle, txtNoActivities,
    // and the first null skips the rest.
    missingId: {
      id = R.id.recyclerViewEvents;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.txtDayHours;
      TextView txtDayHours = ViewBindings.findChildViewById(rootView, id);
      if (txtDayHours == null) {
        break missingId;
      }

      id = R.id.txtDayTitle;
      TextView txtDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDayTitle == null) {
        break missingId;
      }

      id = R.id.txtNoActivities;
      TextView txtNoActivities = ViewBindings.findChildViewById(rootView, id);
      if (txtNoActivities == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups succeed.
      return new ListItemFenneVioEventDayBinding((LinearLayout) rootView, recyclerViewEvents,
          txtDayHours, txtDayTitle, txtNoActivities);
    }
    // Resolves the failed ID to its resource name, such as the txtDayTitle entry when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
