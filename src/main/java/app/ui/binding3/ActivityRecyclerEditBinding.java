/*
 * Wraps a layout whose RelativeLayout root holds a RecyclerView, a ShimmerTextView and a circular
 * progress bar in a holder with one public field per child. inflate and inflateAndAttach both
 * inflate the layout and end in bind, which can also take an already inflated view; bind either
 * returns a holder with every field non-null or throws.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.foundation.resources.R;

public final class ActivityRecyclerEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ShimmerTextView detailsText;

  @NonNull
  public final ProgressBarCircularIndeterminate progressBar;

  private ActivityRecyclerEditBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView listView, @NonNull ShimmerTextView detailsText,
      @NonNull ProgressBarCircularIndeterminate progressBar) {
    this.root = root;
    this.listView = listView;
    this.detailsText = detailsText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecyclerEditBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when falling through to the throw
    int id = R.id.edit_list;
    // findChildViewById searches only the views below rootView and returns null, not an exception,
    // when none of them has the ID.
    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
    if (listView != null) {
      id = R.id.edit_list_details;
      ShimmerTextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText != null) {
        id = R.id.editProgress;
        ProgressBarCircularIndeterminate progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
          return new ActivityRecyclerEditBinding((RelativeLayout) rootView, listView, detailsText, progressBar);
        }
      }
    }
    // Reached when any lookup fails, and id still holds that lookup's ID: if the RecyclerView is
    // found but edit_list_details is not, the message names edit_list_details.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ActivityRecyclerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerEditBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, yet passing parent still lets the inflater build layout params for
    // the parent's type; a true attachToParent requires a non-null parent.
    View view = inflater.inflate(R.layout.activity_recycler_edit, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
