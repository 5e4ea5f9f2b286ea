/*
 * Binds activity_main_filter: a LinearLayout root that must contain a FrameLayout with id
 * main_filter_container. bind builds a holder exposing the root through both getRoot and
 * rootAlias, or throws a NullPointerException naming the missing id.
 */
package app.ui.binding2;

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

public final class MainFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by id among the root's descendants; a non-FrameLayout view under that id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout mainFilterContainer;

  @NonNull
  public final LinearLayout rootAlias;

  private MainFilterBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout mainFilterContainer,
      @NonNull LinearLayout rootAlias) {
    this.root = root;
    this.mainFilterContainer = mainFilterContainer;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static MainFilterBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root is returned. A non-null parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_main_filter, parent, false);
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFilterBinding bind(@NonNull View contentView) {
    int id;

    id = R.id.main_filter_container;
    FrameLayout mainFilterContainer = (FrameLayout)ViewBindings.findChildViewById(contentView, id);
    if(mainFilterContainer != null) {
        // One cast contentView fills both the root and rootAlias slots, so both return the same
        // LinearLayout; any other root type throws ClassCastException.
        return new MainFilterBinding((LinearLayout)contentView, mainFilterContainer, (LinearLayout)contentView);
    }
    String resourceName = contentView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
