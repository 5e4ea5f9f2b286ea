/*
 * Wraps the views of the activity_edit_tickets_person_selection layout so callers get typed,
 * non-null references to its LinearLayout root and the views inside it. Either inflate overload
 * builds the view tree and hands its root to bind. bind can also be called directly on a root
 * inflated elsewhere. It looks up six required views by ID in a fixed order and throws as soon as
 * one is absent, so an instance exists only when every lookup succeeded. The object holds only
 * these final references and keeps no other state.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.dordetra.R;

/**
 * The edit tickets person selection binding.
 */
public final class EditTicketsPersonSelectionBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView eventDateTimeTextView;

  @NonNull
  public final ConstraintLayout eventHeaderView;

  @NonNull
  public final RelativeLayout eventInfoHeaderView;

  @NonNull
  public final TextView locationTextView;

  /**
   * Refers to the same LinearLayout object as root; bind sets it from a cast of the root view
   * rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView opponentNameTextView;

  @NonNull
  public final TextView sportNameTextView;

  private EditTicketsPersonSelectionBinding(@NonNull LinearLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView eventDateTimeTextView,
      @NonNull ConstraintLayout eventHeaderView, @NonNull RelativeLayout eventInfoHeaderView,
      @NonNull TextView locationTextView, @NonNull LinearLayout container,
      @NonNull TextView opponentNameTextView, @NonNull TextView sportNameTextView) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.eventDateTimeTextView = eventDateTimeTextView;
    this.eventHeaderView = eventHeaderView;
    this.eventInfoHeaderView = eventInfoHeaderView;
    this.locationTextView = locationTextView;
    this.container = container;
    this.opponentNameTextView = opponentNameTextView;
    this.sportNameTextView = sportNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflate edit tickets person selection binding.
   *
   * @param inflater the inflater
   * @return the edit tickets person selection binding
   */
  @NonNull
  public static EditTicketsPersonSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate edit tickets person selection binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToParent the attach to parent
   * @return the edit tickets person selection binding
   */
  @NonNull
  public static EditTicketsPersonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view, so the returned view is always the layout's own root, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_edit_tickets_person_selection, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind edit tickets person selection binding.
   *
   * @param rootView the root view
   * @return the edit tickets person selection binding
   */
  @NonNull
  public static EditTicketsPersonSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before searching, so a null result breaks out with id naming that view,
    // and no later lookup runs. For example, if app_bar_layout and eventDateTimeTextView are found
    // but eventHeaderView is not, the block exits there and the three lookups after it are
    // skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.eventDateTimeTextView;
      TextView eventDateTimeTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.eventHeaderView;
      ConstraintLayout eventHeaderView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventHeaderView == null) {
        break missingId;
      }

      id = R.id.eventInfoHeaderView;
      RelativeLayout eventInfoHeaderView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (eventInfoHeaderView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout, and it
      // happens before the last two lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.opponentNameTextView;
      TextView opponentNameTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (opponentNameTextView == null) {
        break missingId;
      }

      id = R.id.sportNameTextView;
      TextView sportNameTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (sportNameTextView == null) {
        break missingId;
      }

      return new EditTicketsPersonSelectionBinding((LinearLayout) rootView, appBarLayout,
          eventDateTimeTextView, eventHeaderView, eventInfoHeaderView, locationTextView, container,
          opponentNameTextView, sportNameTextView);
    }
    // Continuing the example, id still holds R.id.eventHeaderView, getResourceName turns it into a
    // name of the form package:id/eventHeaderView, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
