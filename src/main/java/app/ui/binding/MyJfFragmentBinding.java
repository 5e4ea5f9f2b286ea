/*
 * Wraps the fragment_my_jf layout: a FrameLayout root holding a loading progress bar and the
 * myJfView LinearLayout. inflateAndAttach inflates the layout and calls bind. bind looks up both
 * children by id and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class MyJfFragmentBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout loadingProgressBar;

  @NonNull
  public final LinearLayout myJfView;

  private MyJfFragmentBinding(@NonNull FrameLayout root,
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
  public static MyJfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static MyJfFragmentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root; the root is added to
    // the parent only below and only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_jf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyJfFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    // loading_progress_bar is checked first, so if both views are missing the message names it
    // rather than my_jf_view.
    missingId: {
      id = R.ViewIds.loading_progress_bar;
      FrameLayout loadingProgressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.ViewIds.my_jf_view;
      LinearLayout myJfView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (myJfView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new MyJfFragmentBinding((FrameLayout) rootView, loadingProgressBar, myJfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
