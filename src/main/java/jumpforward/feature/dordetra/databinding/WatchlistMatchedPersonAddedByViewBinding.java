/*
 * Binds the watchlist_matched_person_added_by_view layout, whose LinearLayout root holds an
 * added-by text view and a divider view. The inflate overloads inflate the layout and pass its
 * root to bind, which finds both children and stores them in final fields. If either child is
 * missing, bind throws and no binding is returned.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class WatchlistMatchedPersonAddedByViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addedBy;

  @NonNull
  public final View divider;

  private WatchlistMatchedPersonAddedByViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addedBy, @NonNull View divider) {
    this.rootView = rootView;
    this.addedBy = addedBy;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistMatchedPersonAddedByViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistMatchedPersonAddedByViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the new layout rather than the parent; the optional
    // attach happens next.
    View root = inflater.inflate(R.layout.watchlist_matched_person_added_by_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistMatchedPersonAddedByViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the last lookup tried, so the break below reports whichever child was not
    // found.
    missingId: {
      id = R.id.added_by;
      TextView addedBy = ViewBindings.findChildViewById(rootView, id);
      if (addedBy == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as a plain View, so any view type with this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new WatchlistMatchedPersonAddedByViewBinding((LinearLayout) rootView, addedBy, divider);
    }
    // If added_by is found but divider is not, id is R.id.divider, and the message names that
    // entry as package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
