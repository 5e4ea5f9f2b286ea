/*
 * Gives a typed handle to the calendar_label_tip_dialog_content layout, a LinearLayout root with a
 * single close-button TextView. inflate creates the tree and hands the root to bind, which fails
 * with NullPointerException naming the id if the close button is absent.
 */
package jumpforward.feature.calendar.databinding;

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
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarActivityLabelTipDialogCloseButton;

  private CalendarLabelTipDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendarActivityLabelTipDialogCloseButton) {
    this.rootView = rootView;
    this.calendarActivityLabelTipDialogCloseButton = calendarActivityLabelTipDialogCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarLabelTipDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarLabelTipDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; when attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.calendar_label_tip_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarLabelTipDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the only id that can ever be reported is the close button's.
    missingId: {
      id = R.id.calendarActivityLabelTipDialogCloseButton;
      TextView calendarActivityLabelTipDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarActivityLabelTipDialogCloseButton == null) {
        break missingId;
      }

      // ClassCastException results when the root is not a LinearLayout.
      return new CalendarLabelTipDialogContentBinding((LinearLayout) rootView,
          calendarActivityLabelTipDialogCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
