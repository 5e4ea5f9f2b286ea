/*
 * Binds include_apply_button, whose root is a FrameLayout. The root is itself exposed as
 * actionbarDone, so bind looks up only actionbar_done_text beneath it. If that view is absent,
 * bind throws a NullPointerException naming the id.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class IncludeApplyButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root that getRoot returns.
   */
  @NonNull
  public final FrameLayout actionbarDone;

  @NonNull
  public final TextView actionbarDoneText;

  private IncludeApplyButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionbarDone, @NonNull TextView actionbarDoneText) {
    this.rootView = rootView;
    this.actionbarDone = actionbarDone;
    this.actionbarDoneText = actionbarDoneText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeApplyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeApplyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only sets the layout params, and addView below attaches
    // when requested.
    View root = inflater.inflate(R.layout.include_apply_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeApplyButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as actionbarDone; id is not set yet, which is fine because no break can
      // run before the assignment below.
      FrameLayout actionbarDone = (FrameLayout) rootView;

      // findChildViewById searches below the root only, so the text view must be a descendant, not
      // the root itself.
      id = R.id.actionbar_done_text;
      TextView actionbarDoneText = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDoneText == null) {
        break missingId;
      }

      // Both the rootView field and actionbarDone receive the root, cast once for each.
      return new IncludeApplyButtonBinding((FrameLayout) rootView, actionbarDone, actionbarDoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
