/*
 * Holds the views of the calendar_activity_label_option_item layout under a CoordinatorLayout
 * root: a title, a content LinearLayout and a colour check box. inflate builds the tree without
 * attaching it, adds it to the parent only on request, and then calls bind. bind searches for the
 * three children in order, and if any is absent it throws naming that one. The id reported is
 * always the one from the last lookup that ran.
 */
package app.calendar.binding;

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
  private final CoordinatorLayout root;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final CheckBox colorCheckBox;

  private CalendarActivityLabelOptionItemBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull TextView optionTitle,
      @NonNull LinearLayout contentView,
      @NonNull CheckBox colorCheckBox) {
    this.root = rootView;
    this.optionTitle = optionTitle;
    this.contentView = contentView;
    this.colorCheckBox = colorCheckBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarActivityLabelOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityLabelOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false gives the view layout params from the parent without
    // adding it. A true attachToParent then adds it explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_activity_label_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityLabelOptionItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // If the title is missing, the content view and check box are never searched, and the
    // exception names the title's id.
    missingId: {
      id = R.id.calendarActivityLabelOptionItemTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.calendarLabelOptionItemContentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.label_color_check_box;
      CheckBox colorCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (colorCheckBox == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after all three lookups, so a missing child is
      // reported before a wrong root type would be.
      return new CalendarActivityLabelOptionItemBinding((CoordinatorLayout) rootView, optionTitle, contentView, colorCheckBox);
    }
    // getResourceName maps the id to its package, type and entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
