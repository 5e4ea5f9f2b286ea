/*
 * Binds the club_mitavel layout to typed fields, so callers reach the add-club row, the header row
 * and the RecyclerView without repeated lookups. The inflate overloads build the layout and hand
 * its root to bind. bind looks up each required child by ID and stops at the first one that is
 * absent. A finished binding never changes, and root and rootView hold the same ConstraintLayout.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class ClubListBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout addClub;

  @NonNull
  public final LinearLayout clubHeader;

  @NonNull
  public final RecyclerView clubList;

  /**
   * This is the same object as root, made public because bind passes the cast rootView for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ClubListBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout addClub, @NonNull LinearLayout clubHeader,
      @NonNull RecyclerView clubList,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.addClub = addClub;
    this.clubHeader = clubHeader;
    this.clubList = clubList;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClubListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.add_club;
      LinearLayout addClub = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addClub == null) {
        break missingId;
      }

      id = R.id.club_header;
      LinearLayout clubHeader = ViewFinder.findViewByIdRecursive(rootView, id);
      if (clubHeader == null) {
        break missingId;
      }

      id = R.id.club_mitavel_view;
      RecyclerView clubList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (clubList == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ClubListBinding((ConstraintLayout) rootView, addClub, clubHeader, clubList, rootView_);
    }
    // Reached only through a break; it turns the failed numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the root; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.club_mitavel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
