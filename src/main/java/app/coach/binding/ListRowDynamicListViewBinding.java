/*
 * Binds a list row layout for drag-and-drop lists: a text view and a grip view inside a
 * LinearLayout root. Inflate creates the row and calls bind, which checks the two IDs in order and
 * throws a NullPointerException naming the first one missing. Otherwise it wraps them together
 * with the root.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.GripView;

import jumpforward.feature.coach.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ListRowDynamicListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dragTextView;

  /**
   * Bound from the ID list_row_draganddrop_touchview.
   */
  @NonNull
  public final GripView dragGripView;

  private ListRowDynamicListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dragTextView, @NonNull GripView dragGripView) {
    this.rootView = rootView;
    this.dragTextView = dragTextView;
    this.dragGripView = dragGripView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowDynamicListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's top-level layout parameters from the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowDynamicListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row the parent's layout parameters but
    // keeps the returned view as the row itself.
    View root = inflater.inflate(R.layout.list_row_dynamiclistview, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowDynamicListViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      id = R.Ids.list_row_draganddrop_textview;
      TextView dragTextView = ViewBindings.findChildViewById(rootView, id);
      if (dragTextView == null) {
        break missingId;
      }

      // Checked only if the text view was found; if both are missing, only
      // list_row_draganddrop_textview is reported.
      id = R.Ids.list_row_draganddrop_touchview;
      GripView dragGripView = ViewBindings.findChildViewById(rootView, id);
      if (dragGripView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ListRowDynamicListViewBinding((LinearLayout) rootView, dragTextView, dragGripView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
