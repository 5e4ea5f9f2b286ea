/*
 * Wraps the include_apply_button layout, whose FrameLayout root is itself exposed as applyLayout
 * next to a TextView child. bind casts the root, requires actionbar_done_text below it and passes
 * the root twice to the constructor, so root and applyLayout are the same object.
 */
package app.ui.binding3;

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
  private final FrameLayout root;

  @NonNull
  public final FrameLayout applyLayout;

  @NonNull
  public final TextView doneText;

  private IncludeApplyButtonBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout applyLayout, @NonNull TextView doneText) {
    this.root = root;
    this.applyLayout = applyLayout;
    this.doneText = doneText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeApplyButtonBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before a missing child could be reported.
    FrameLayout applyLayout = (FrameLayout) rootView;

    int id = R.id.actionbar_done_text;
    TextView doneText = ViewBindings.findChildViewById(rootView, id);
    // A missing actionbar_done_text throws NullPointerException whose message carries the ID's
    // full resource name.
    if (doneText == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    return new IncludeApplyButtonBinding(applyLayout, applyLayout, doneText);
  }

  @NonNull
  public static IncludeApplyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static IncludeApplyButtonBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.include_apply_button, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
