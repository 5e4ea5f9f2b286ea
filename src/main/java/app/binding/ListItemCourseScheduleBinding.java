/*
 * Inflates the list_item_course_schedule layout and binds its LinearLayout root plus two TextViews
 * by ID. The layout field is the root itself, cast at the start of bind, so getRoot and layout
 * return the same object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.fenrovan.R;


/**
 * bind is the only path to an instance, so all three public fields are non-null.
 */
public final class ListItemCourseScheduleBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * Not a child: bind assigns the root cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtCourseScheduleDay;

  @NonNull
  public final TextView txtCourseScheduleTime;

  private ListItemCourseScheduleBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull TextView txtCourseScheduleDay, @NonNull TextView txtCourseScheduleTime) {
    this.root = root;
    this.layout = layout;
    this.txtCourseScheduleDay = txtCourseScheduleDay;
    this.txtCourseScheduleTime = txtCourseScheduleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemCourseScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCourseScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the layout root. Attaching, if requested, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_course_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCourseScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast precedes every lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any ID is checked. id is not assigned yet, so a new break placed
      // above its first assignment would not compile.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.txtCourseScheduleDay;
      TextView txtCourseScheduleDay = ViewFinder.findViewByIdRecursive(rootView, id);
      if (txtCourseScheduleDay == null) {
        break missingId;
      }

      id = R.id.txtCourseScheduleTime;
      TextView txtCourseScheduleTime = ViewFinder.findViewByIdRecursive(rootView, id);
      if (txtCourseScheduleTime == null) {
        break missingId;
      }

      return new ListItemCourseScheduleBinding((LinearLayout) rootView, layout,
          txtCourseScheduleDay, txtCourseScheduleTime);
    }
    // A missing txtCourseScheduleTime, for example, reaches here with id at
    // R.id.txtCourseScheduleTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
