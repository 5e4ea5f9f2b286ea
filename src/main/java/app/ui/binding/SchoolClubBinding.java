/*
 * Binds the school club fragment layout, exposing a FrameLayout field loadingProgressBar and a
 * LinearLayout field myJfView beneath a FrameLayout root. Inflate builds the layout and calls
 * bind. Bind looks up both children in order and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class SchoolClubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Typed as FrameLayout, not ProgressBar, because bind reads it through that type. A layout that
   * puts a ProgressBar under this id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout loadingProgressBar;

  @NonNull
  public final LinearLayout myJfView;

  private SchoolClubBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout loadingProgressBar,
      @NonNull LinearLayout myJfView) {
    this.root = root;
    this.loadingProgressBar = loadingProgressBar;
    this.myJfView = myJfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SchoolClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.fragment_school_club; the binding holds no state beyond the view
    // references taken in bind.
    View root = inflater.inflate(R.layout.fragment_school_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolClubBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.loading_progress_bar;
      FrameLayout loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.my_jf_view;
      LinearLayout myJfView = ViewBindings.findChildViewById(rootView, id);
      if (myJfView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed.
      return new SchoolClubBinding((FrameLayout) rootView, loadingProgressBar, myJfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
