/*
 * Binds a selected-item row whose root is a ConstraintLayout, holding a remove Button and a title
 * TextView. inflate builds the row without attaching it, adds it to a parent if asked, and passes
 * the root to bind. bind looks up the button and then the title, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.ui.binding3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.foundation.resources.R;

public final class ActivityNotificationOthersSelectedItemBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final TextView title;

  private ActivityNotificationOthersSelectedItemBinding(
      @NonNull ConstraintLayout root,
      @NonNull Button removeButton,
      @NonNull TextView title) {
    this.root = root;
    this.removeButton = removeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNotificationOthersSelectedItemBinding bind(
      @NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a break skips the constructor and falls through to the error
    // path with id still set to the failed lookup.
    missingId: {
      id = R.IdRes.notificationOthersSelectedItemRemoveButton;
      Button removeButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.IdRes.notificationOthersSelectedItemTitle;
      TextView title = ViewFinder.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported ahead
      // of a wrong root type.
      return new ActivityNotificationOthersSelectedItemBinding((ConstraintLayout) rootView, removeButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityNotificationOthersSelectedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationOthersSelectedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attaching turned off, the inflater returns the inflated layout root itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_notification_others_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
