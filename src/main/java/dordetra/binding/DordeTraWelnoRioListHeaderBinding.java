/*
 * Binds the comp_tickets_guest_review_list_header_view layout: a ConstraintLayout root with a
 * label TextView, a JFSearchView and a watchlist_label_view LinearLayout. bind checks those three
 * ids in that order and throws a NullPointerException naming the first one missing. Otherwise the
 * private constructor stores them in final fields.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.JFSearchView;

public final class DordeTraWelnoRioListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final JFSearchView searchView;

  @NonNull
  public final LinearLayout watchlistLabelView;

  private DordeTraWelnoRioListHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView label, @NonNull JFSearchView searchView,
      @NonNull LinearLayout watchlistLabelView) {
    this.root = root;
    this.label = label;
    this.searchView = searchView;
    this.watchlistLabelView = watchlistLabelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Builds a detached root with no parent LayoutParams.
   */
  @NonNull
  public static DordeTraWelnoRioListHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWelnoRioListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent contributes only LayoutParams. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout missing search_view finds label and breaks out with id set to
   * R.id.search_view. getResourceName then produces the text appended to the exception message.
   */
  @NonNull
  public static DordeTraWelnoRioListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.search_view;
      JFSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.watchlist_label_view;
      LinearLayout watchlistLabelView = ViewBindings.findChildViewById(rootView, id);
      if (watchlistLabelView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here,
      // after the three searches have passed.
      return new DordeTraWelnoRioListHeaderBinding((ConstraintLayout) rootView, label,
          searchView, watchlistLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
