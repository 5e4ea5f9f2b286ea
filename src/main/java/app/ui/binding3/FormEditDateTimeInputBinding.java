/*
 * Wraps the form_edit_date_time_input layout: a LinearLayout root with a picker area, value text
 * and icon for the date and the same three for the time. bind looks up the six children one after
 * another, nesting each lookup inside the previous success, and either returns a holder with all
 * six set or throws naming the first child it could not find. inflate and inflateAndAttach inflate
 * the layout and hand the result to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class FormEditDateTimeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout datePicker;

  @NonNull
  public final TextView dateValue;

  /**
   * Same ActiveIconView type as timeValueIcon; the two are told apart only by the IDs they are
   * found under.
   */
  @NonNull
  public final ActiveIconView dateValueIcon;

  @NonNull
  public final FrameLayout timePicker;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final ActiveIconView timeValueIcon;

  private FormEditDateTimeInputBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout datePicker, @NonNull TextView dateValue,
      @NonNull ActiveIconView dateValueIcon,
      @NonNull FrameLayout timePicker, @NonNull TextView timeValue,
      @NonNull ActiveIconView timeValueIcon) {
    this.root = root;
    this.datePicker = datePicker;
    this.dateValue = dateValue;
    this.dateValueIcon = dateValueIcon;
    this.timePicker = timePicker;
    this.timeValue = timeValue;
    this.timeValueIcon = timeValueIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run date picker, date value, date icon, time picker, time value, time icon;
   * reassigning id before each step makes id track the step that failed.
   */
  @NonNull
  public static FormEditDateTimeInputBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when falling through to the throw
    int id = R.id.edit_item_date_picker;
    FrameLayout datePicker = ViewBindings.findChildViewById(rootView, id);
    if (datePicker != null) {
      id = R.id.edit_item_date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue != null) {
        id = R.id.edit_item_date_value_icon;
        ActiveIconView dateValueIcon = ViewBindings.findChildViewById(rootView, id);
        if (dateValueIcon != null) {
          id = R.id.edit_item_time_picker;
          FrameLayout timePicker = ViewBindings.findChildViewById(rootView, id);
          if (timePicker != null) {
            id = R.id.edit_item_time_value;
            TextView timeValue = ViewBindings.findChildViewById(rootView, id);
            if (timeValue != null) {
              id = R.id.edit_item_time_value_icon;
              ActiveIconView timeValueIcon = ViewBindings.findChildViewById(rootView, id);
              if (timeValueIcon != null) {
                return new FormEditDateTimeInputBinding((LinearLayout) rootView, datePicker, dateValue, dateValueIcon, timePicker, timeValue, timeValueIcon);
              }
            }
          }
        }
      }
    }
    // Example: if all three date views exist but edit_item_time_picker does not, the first three
    // checks pass, id is set to edit_item_time_picker, the null skips the rest, and the message
    // names edit_item_time_picker.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FormEditDateTimeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FormEditDateTimeInputBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent; the view is added to it only after
    // inflation has finished.
    View view = inflater.inflate(R.layout.form_edit_date_time_input, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
