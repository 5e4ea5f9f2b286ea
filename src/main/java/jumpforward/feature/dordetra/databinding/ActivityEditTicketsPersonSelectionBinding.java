/*
 * Binds the activity_edit_tickets_person_selection layout, whose root is a CoordinatorLayout, to
 * seven typed view fields: an AppBarLayout, two header containers and four TextViews. The inflate
 * methods create the tree from the layout and then call bind, which looks up each id in turn. An
 * instance is built only when every lookup succeeds; otherwise bind throws a NullPointerException
 * that names the first missing id, so no field is ever null.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;

public final class ActivityEditTicketsPersonSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast bind applies to the root it receives.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound to R.id.app_bar_layout; the field name is the camel-case form of that id, so the layout
   * uses the snake-case spelling.
   */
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

  @NonNull
  public final TextView opponentNameTextView;

  @NonNull
  public final TextView sportNameTextView;

  private ActivityEditTicketsPersonSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView eventDateTimeTextView,
      @NonNull ConstraintLayout eventHeaderView, @NonNull RelativeLayout eventInfoHeaderView,
      @NonNull TextView locationTextView, @NonNull TextView opponentNameTextView,
      @NonNull TextView sportNameTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.eventDateTimeTextView = eventDateTimeTextView;
    this.eventHeaderView = eventHeaderView;
    this.eventInfoHeaderView = eventInfoHeaderView;
    this.locationTextView = locationTextView;
    this.opponentNameTextView = opponentNameTextView;
    this.sportNameTextView = sportNameTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTicketsPersonSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root keeps no container layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTicketsPersonSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attach is forced to false so that inflate
    // returns the layout's own root, which bind needs, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.activity_edit_tickets_person_selection, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTicketsPersonSelectionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported below.
    int id;
    missingId: {
      // The first step is the one whose id differs in spelling from its field; if the app bar is
      // absent, bind reports id/app_bar_layout and looks up none of the other six views.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.eventDateTimeTextView;
      TextView eventDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTimeTextView == null) {
        break missingId;
      }

      id = R.id.eventHeaderView;
      ConstraintLayout eventHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (eventHeaderView == null) {
        break missingId;
      }

      id = R.id.eventInfoHeaderView;
      RelativeLayout eventInfoHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoHeaderView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.opponentNameTextView;
      TextView opponentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (opponentNameTextView == null) {
        break missingId;
      }

      id = R.id.sportNameTextView;
      TextView sportNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportNameTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the NullPointerException below.
      return new ActivityEditTicketsPersonSelectionBinding((CoordinatorLayout) rootView,
          appBarLayout, eventDateTimeTextView, eventHeaderView, eventInfoHeaderView,
          locationTextView, opponentNameTextView, sportNameTextView);
    }
    // Turns the id saved by the last step into its full resource name, e.g. one ending in
    // id/locationTextView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
