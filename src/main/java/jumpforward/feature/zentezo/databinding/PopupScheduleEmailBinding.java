/*
 * Binds the popup_schedule_email layout, whose root LinearLayout also serves as
 * popupScheduleEmailLayout and holds three Buttons, a DatePicker and a TimePicker. Either inflate
 * overload inflates that layout and calls bind. bind looks up the five children and casts the root
 * in field-name order, then builds the binding through the private constructor. A missing child
 * stops binding with a NullPointerException that names the child's resource.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

/**
 * view binding for popup_schedule_email.xml
 */
@SuppressWarnings("nullness")
public final class PopupScheduleEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonScheduleCancel;

  @NonNull
  public final Button buttonScheduleSend;

  @NonNull
  public final Button buttonSendNow;

  @NonNull
  public final DatePicker datePickerSchedule;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout popupScheduleEmailLayout;

  @NonNull
  public final TimePicker timePickerSchedule;

  private PopupScheduleEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonScheduleCancel, @NonNull Button buttonScheduleSend,
      @NonNull Button buttonSendNow, @NonNull DatePicker datePickerSchedule,
      @NonNull LinearLayout popupScheduleEmailLayout, @NonNull TimePicker timePickerSchedule) {
    this.rootView = rootView;
    this.buttonScheduleCancel = buttonScheduleCancel;
    this.buttonScheduleSend = buttonScheduleSend;
    this.buttonSendNow = buttonSendNow;
    this.datePickerSchedule = datePickerSchedule;
    this.popupScheduleEmailLayout = popupScheduleEmailLayout;
    this.timePickerSchedule = timePickerSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScheduleEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScheduleEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params for the root; when attachToParent
    // is true, parent must be non-null for the addView step.
    View root = inflater.inflate(R.layout.popup_schedule_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScheduleEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so a null result breaks out with
    // the missing view's ID available to the code after the block.
    missingId: {
      id = R.id.button_schedule_cancel;
      Button buttonScheduleCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonScheduleCancel == null) {
        break missingId;
      }

      id = R.id.button_schedule_send;
      Button buttonScheduleSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonScheduleSend == null) {
        break missingId;
      }

      id = R.id.button_send_now;
      Button buttonSendNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendNow == null) {
        break missingId;
      }

      id = R.id.date_picker_schedule;
      DatePicker datePickerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (datePickerSchedule == null) {
        break missingId;
      }

      // Placed in field-name order between the lookups, so a root of the wrong type throws
      // ClassCastException only after the four earlier lookups succeed.
      LinearLayout popupScheduleEmailLayout = (LinearLayout) rootView;

      id = R.id.time_picker_schedule;
      TimePicker timePickerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (timePickerSchedule == null) {
        break missingId;
      }

      // The root is passed as both rootView and popupScheduleEmailLayout, so the two fields refer
      // to one view.
      return new PopupScheduleEmailBinding((LinearLayout) rootView, buttonScheduleCancel,
          buttonScheduleSend, buttonSendNow, datePickerSchedule, popupScheduleEmailLayout,
          timePickerSchedule);
    }
    // For example, if time_picker_schedule is absent, the message ends with the package name
    // followed by ":id/time_picker_schedule".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
