/*
 * Binds activity_main_edit: a LinearLayout root that must contain a FrameLayout with id
 * main_edit_container. bind returns a holder that exposes the root through both getRoot and
 * rootAlias, or throws a NullPointerException naming the id.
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

public final class MainEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by id among the root's descendants; a null result ends bind with the exception below.
   */
  @NonNull
  public final FrameLayout mainEditContainer;

  @NonNull
  public final LinearLayout rootAlias;

  private MainEditBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout mainEditContainer,
      @NonNull LinearLayout rootAlias) {
    this.root = root;
    this.mainEditContainer = mainEditContainer;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static MainEditBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the layout root. A non-null parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_main_edit, parent, false);
    // true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainEditBinding bind(@NonNull View contentView) {
    int id;

    id = R.id.main_edit_container;
    FrameLayout mainEditContainer = (FrameLayout)ViewBindings.findChildViewById(contentView, id);
    if(mainEditContainer != null) {
        // The same cast contentView fills both the root and rootAlias slots. A root of another
        // type throws ClassCastException once the container is found.
        return new MainEditBinding((LinearLayout)contentView, mainEditContainer, (LinearLayout)contentView);
    }
    String resourceName = contentView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
