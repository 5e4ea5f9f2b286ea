/*
 * Binds the list_item_course_schedule row, a LinearLayout root with a day TextView and a time
 * TextView. bind casts the root, looks up the two text views and throws with the missing ID if
 * either is absent. The inflate overloads feed it the inflated root.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.fenrovan.R;

public final class ListItemCourseScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout courseScheduleLayout;

  @NonNull
  public final TextView txtCourseScheduleDay;

  @NonNull
  public final TextView txtCourseScheduleTime;

  private ListItemCourseScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseScheduleLayout, @NonNull TextView txtCourseScheduleDay,
      @NonNull TextView txtCourseScheduleTime) {
    this.rootView = rootView;
    this.courseScheduleLayout = courseScheduleLayout;
    this.txtCourseScheduleDay = txtCourseScheduleDay;
    this.txtCourseScheduleTime = txtCourseScheduleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCourseScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCourseScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_course_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCourseScheduleBinding bind(@NonNull View rootView) {
    // Left unassigned until the first lookup. Each break comes after an assignment, so id is
    // always set when the throw is reached.
    int id;
    missingId: {
      // Cast before any ID check, so a root that is not a LinearLayout throws ClassCastException
      // before either text view is searched for.
      LinearLayout courseScheduleLayout = (LinearLayout) rootView;

      id = R.id.txtCourseScheduleDay;
      TextView txtCourseScheduleDay = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseScheduleDay == null) {
        break missingId;
      }

      id = R.id.txtCourseScheduleTime;
      TextView txtCourseScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseScheduleTime == null) {
        break missingId;
      }

      return new ListItemCourseScheduleBinding((LinearLayout) rootView, courseScheduleLayout,
          txtCourseScheduleDay, txtCourseScheduleTime);
    }
    // If txtCourseScheduleDay is found but txtCourseScheduleTime is not, id is
    // R.id.txtCourseScheduleTime here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
