/*
 * Binds an edit screen whose LinearLayout root contains a FrameLayout container. inflate inflates
 * the layout and calls bind, which looks up only that container by id. The second field,
 * mainEditLayout, is the root itself, taken by a cast rather than a search, since the id lookup
 * covers views below the root and not the root.
 */
package jumpforward.feature.zentezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class ActivityMainEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainEditContainer;

  /**
   * Same object as rootView; this field and getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout mainEditLayout;

  private ActivityMainEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainEditContainer, @NonNull LinearLayout mainEditLayout) {
    this.rootView = rootView;
    this.mainEditContainer = mainEditContainer;
    this.mainEditLayout = mainEditLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent is passed, so the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is done by addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_edit_container;
      FrameLayout mainEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainEditContainer == null) {
        break missingId;
      }

      // No lookup: the root is cast directly, so this step cannot leave the block, and only
      // main_edit_container can be named in the exception below.
      LinearLayout mainEditLayout = (LinearLayout) rootView;

      return new ActivityMainEditBinding((LinearLayout) rootView, mainEditContainer, mainEditLayout
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
