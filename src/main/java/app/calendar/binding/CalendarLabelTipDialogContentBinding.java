/*
 * Binds the calendar_label_tip_dialog_content layout, whose LinearLayout root holds a single
 * required close button. inflate creates the tree and bind finds the button by id, or throws an
 * exception naming it if it is absent.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.calendar.R;

public final class CalendarLabelTipDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView closeButton;

  private CalendarLabelTipDialogContentBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView closeButton) {
    this.root = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarLabelTipDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarLabelTipDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. A view requested with attachToParent is
    // added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_label_tip_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarLabelTipDialogContentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // With a single lookup, the only id the error path can ever report is the close button's.
    missingId: {
      id = R.id.calendarActivityLabelTipDialogCloseButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new CalendarLabelTipDialogContentBinding((LinearLayout) rootView, closeButton);
    }
    // The id is expanded into its package, type and entry name so the exception text identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
