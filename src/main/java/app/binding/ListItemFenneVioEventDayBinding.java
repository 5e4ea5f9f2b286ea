/*
 * Inflates the list_item_practice_logs_event_day layout and binds a nested RecyclerView and three
 * TextViews by ID under a LinearLayout root. inflate passes the new tree to bind. bind throws on
 * the first missing view and otherwise builds the instance through the private constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.fenrovan.R;


/**
 * Every public field is non-null on an instance, because bind never constructs one after a failed
 * lookup.
 */
public final class ListItemFenneVioEventDayBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final TextView txtDayHours;

  @NonNull
  public final TextView txtDayTitle;

  @NonNull
  public final TextView txtNoActivities;

  private ListItemFenneVioEventDayBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerViewEvents, @NonNull TextView txtDayHours,
      @NonNull TextView txtDayTitle, @NonNull TextView txtNoActivities) {
    this.root = root;
    this.recyclerViewEvents = recyclerViewEvents;
    this.txtDayHours = txtDayHours;
    this.txtDayTitle = txtDayTitle;
    this.txtNoActivities = txtNoActivities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemFenneVioEventDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFenneVioEventDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this returns the layout root itself; the given parent only
    // informs LayoutParams.
    View root = inflater.inflate(R.layout.list_item_practice_logs_event_day, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFenneVioEventDayBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. With both txtDayHours and txtNoActivities
    // absent, the break after txtDayHours fires first and the error names it.
    missingId: {
      id = R.id.recyclerViewEvents;
      RecyclerView recyclerViewEvents = ViewFinder.findViewByIdRecursive(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.txtDayHours;
      TextView txtDayHours = ViewFinder.findViewByIdRecursive(rootView, id);
      if (txtDayHours == null) {
        break missingId;
      }

      id = R.id.txtDayTitle;
      TextView txtDayTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (txtDayTitle == null) {
        break missingId;
      }

      id = R.id.txtNoActivities;
      TextView txtNoActivities = ViewFinder.findViewByIdRecursive(rootView, id);
      if (txtNoActivities == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new ListItemFenneVioEventDayBinding((LinearLayout) rootView, recyclerViewEvents,
          txtDayHours, txtDayTitle, txtNoActivities);
    }
    // Only a break reaches this. id is the last ID assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
