/*
 * Gives typed access to a LinearLayout row from the activity_member_item layout that holds a
 * CheckBox and a name TextView. inflate creates the row, optionally adding it to a parent, and
 * bind checks that both children exist before constructing the binding; a missing child raises
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.calendar.R;

public final class ActivityMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox activityMemberCheckbox;

  @NonNull
  public final TextView activityMemberName;

  private ActivityMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox activityMemberCheckbox, @NonNull TextView activityMemberName) {
    this.rootView = rootView;
    this.activityMemberCheckbox = activityMemberCheckbox;
    this.activityMemberName = activityMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new row, not parent, is returned and handed to bind; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // If the checkbox is missing, id keeps the checkbox id and the name lookup never runs, so only
    // the checkbox is reported.
    missingId: {
      id = R.id.activityMemberCheckbox;
      CheckBox activityMemberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (activityMemberCheckbox == null) {
        break missingId;
      }

      id = R.id.activityMemberName;
      TextView activityMemberName = ViewBindings.findChildViewById(rootView, id);
      if (activityMemberName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ActivityMemberItemBinding((LinearLayout) rootView, activityMemberCheckbox,
          activityMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
