/*
 * Wraps the calendar_activity_label_option_item layout, a CoordinatorLayout root with a title
 * text, a LinearLayout content area and a CheckBox. The inflate overloads produce the view tree
 * and delegate to bind, which finds each child by id in the order title, content view, check box
 * and builds the binding only when all three are present. Fields use camelCase, but the check box
 * is looked up by the resource id label_color_check_box, so the field and id names differ.
 */
package jumpforward.feature.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.calendar.R;

public final class CalendarActivityLabelOptionItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView calendarActivityLabelOptionItemTitle;

  @NonNull
  public final LinearLayout calendarLabelOptionItemContentView;

  @NonNull
  public final CheckBox labelColorCheckBox;

  /**
   * Called only from bind, with every view already found.
   */
  private CalendarActivityLabelOptionItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView calendarActivityLabelOptionItemTitle,
      @NonNull LinearLayout calendarLabelOptionItemContentView,
      @NonNull CheckBox labelColorCheckBox) {
    this.rootView = rootView;
    this.calendarActivityLabelOptionItemTitle = calendarActivityLabelOptionItemTitle;
    this.calendarLabelOptionItemContentView = calendarLabelOptionItemContentView;
    this.labelColorCheckBox = labelColorCheckBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityLabelOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityLabelOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so it returns the inflated root;
    // attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_activity_label_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityLabelOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits this block with id set to that view's id, which the throw below turns
    // into a resource name.
    missingId: {
      id = R.id.calendarActivityLabelOptionItemTitle;
      TextView calendarActivityLabelOptionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarActivityLabelOptionItemTitle == null) {
        break missingId;
      }

      id = R.id.calendarLabelOptionItemContentView;
      LinearLayout calendarLabelOptionItemContentView = ViewBindings.findChildViewById(rootView, id);
      if (calendarLabelOptionItemContentView == null) {
        break missingId;
      }

      // The resource id is snake_case while the field it fills is labelColorCheckBox.
      id = R.id.label_color_check_box;
      CheckBox labelColorCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (labelColorCheckBox == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a CoordinatorLayout.
      return new CalendarActivityLabelOptionItemBinding((CoordinatorLayout) rootView,
          calendarActivityLabelOptionItemTitle, calendarLabelOptionItemContentView,
          labelColorCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
