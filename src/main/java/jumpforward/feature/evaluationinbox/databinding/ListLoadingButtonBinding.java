/*
 * Binds a LinearLayout row that holds a bottom container, a placeholder view and a ProgressBar.
 * bind finds the three children by ID in that order and constructs the binding only if all three
 * exist. The inflate overloads inflate the row and pass it to bind.
 */
package jumpforward.feature.evaluationinbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.evaluationinbox.R;

public final class ListLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final View placeHolder;

  /**
   * In this layout, progress_bar must be a real ProgressBar; a view with that ID but another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ListLoadingButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull View placeHolder,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and never attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A missing placeholder stops the walk before the progress bar is checked, and the message
    // then names place_holder.
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ListLoadingButtonBinding((LinearLayout) rootView, bottomView, placeHolder,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
