/*
 * Wraps one inflated activity_member_item layout, holding its LinearLayout root together with a
 * check box and a name text view found by id. inflate creates the tree and delegates to bind. bind
 * checks for the check box first and then the name, and throws an exception naming the first id it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.calendar.R;

public final class ActivityMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox memberCheckbox;

  @NonNull
  public final TextView memberName;

  private ActivityMemberItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull CheckBox memberCheckbox,
      @NonNull TextView memberName) {
    this.root = rootView;
    this.memberCheckbox = memberCheckbox;
    this.memberName = memberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching happens in the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return, so id still holds the id of the lookup that returned null
    // when the error path runs.
    missingId: {
      id = R.id.activityMemberCheckbox;
      CheckBox memberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckbox == null) {
        break missingId;
      }

      id = R.id.activityMemberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null views; the cast assumes the
      // layout's top element is a LinearLayout.
      return new ActivityMemberItemBinding((LinearLayout) rootView, memberCheckbox, memberName);
    }
    // The numeric id becomes its full resource name, so the message shows the declared view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
