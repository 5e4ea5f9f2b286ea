/*
 * Binds a filter host layout: a LinearLayout root with one FrameLayout container found by id.
 * inflate builds the layout and hands its root to bind; bind searches only for the container and
 * reuses the root itself as mainFilterLayout. An instance exists only after the container lookup
 * succeeded.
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

public final class ActivityMainFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFilterContainer;

  /**
   * mainFilterLayout and rootView reference the same LinearLayout, so getRoot() and this field
   * return one view.
   */
  @NonNull
  public final LinearLayout mainFilterLayout;

  private ActivityMainFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainFilterContainer, @NonNull LinearLayout mainFilterLayout) {
    this.rootView = rootView;
    this.mainFilterContainer = mainFilterContainer;
    this.mainFilterLayout = mainFilterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The only id-based lookup in this binding, so it is the only id that can reach the
      // missing-view exception.
      id = R.id.main_filter_container;
      FrameLayout mainFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFilterContainer == null) {
        break missingId;
      }

      // The root is reused by cast instead of searched for, because the id search covers views
      // below the root; a non-LinearLayout root throws ClassCastException here.
      LinearLayout mainFilterLayout = (LinearLayout) rootView;

      return new ActivityMainFilterBinding((LinearLayout) rootView, mainFilterContainer,
          mainFilterLayout);
    }
    // Only main_filter_container can be named here, since the cast above never leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
