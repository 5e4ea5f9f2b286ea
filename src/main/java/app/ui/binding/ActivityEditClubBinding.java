/*
 * Holds typed references to the views of the edit-club layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands the new view to bind. Bind
 * can also wrap a view inflated elsewhere: it finds each required child by id, casts the root, and
 * builds the immutable holder through the private constructor. A missing child stops binding with
 * a NullPointerException naming that id, so a caller never receives a holder with null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class ActivityEditClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView clubListView;

  @NonNull
  public final TextView deleteClubButton;

  @NonNull
  public final LinearLayout deleteClubButtonView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the root view; both come from casting rootView in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  private ActivityEditClubBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView clubListView,
      @NonNull TextView deleteClubButton,
      @NonNull LinearLayout deleteClubButtonView,
      @NonNull View emptyView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.clubListView = clubListView;
    this.deleteClubButton = deleteClubButton;
    this.deleteClubButtonView = deleteClubButtonView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it, and makes inflate return the new view rather than parent. The add
    // is done just below, only on request.
    View root = inflater.inflate(R.layout.activity_edit_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClubBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.club_mitavel_view;
      // Looked up under the id club_mitavel_view, which differs from the field name.
      RecyclerView clubListView = ViewBindings.findChildViewById(rootView, id);
      if (clubListView == null) {
        break missingId;
      }

      id = R.id.delete_club_button;
      TextView deleteClubButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteClubButton == null) {
        break missingId;
      }

      id = R.id.delete_club_button_view;
      LinearLayout deleteClubButtonView = ViewBindings.findChildViewById(rootView, id);
      if (deleteClubButtonView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, but only
      // after all five lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ActivityEditClubBinding((ConstraintLayout) rootView, clubListView,
          deleteClubButton, deleteClubButtonView, emptyView, progressBar, container);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
