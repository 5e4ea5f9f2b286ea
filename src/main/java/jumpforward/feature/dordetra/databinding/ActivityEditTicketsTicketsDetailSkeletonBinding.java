/*
 * Holds typed references to the skeleton variant of the ticket-detail layout: a constraint root, a
 * header container and four plain views. inflate creates the tree and passes it to bind, which
 * resolves each child by id in a fixed order. bind returns a holder only when all five children
 * exist; otherwise it throws with the missing name. The four views are typed as plain View, so
 * callers get only generic View methods on them without a cast.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class ActivityEditTicketsTicketsDetailSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  /**
   * bind checks these ids in alphabetical order of resource name, so view_four is tried before
   * view_one, and that order decides which id an error reports.
   */
  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  private ActivityEditTicketsTicketsDetailSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerView, @NonNull View viewFour, @NonNull View viewOne,
      @NonNull View viewThree, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.viewFour = viewFour;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTicketsTicketsDetailSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached, and its root-element layout attributes get no
    // container to turn them into parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTicketsTicketsDetailSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout parameters here; the addView call below does the
    // attaching, so the method still returns this layout's root.
    View root = inflater.inflate(R.layout.activity_edit_tickets_tickets_detail_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTicketsTicketsDetailSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // After a break, id still holds the id being tried, which the code after the block turns into
    // a name.
    missingId: {
      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.view_four;
      View viewFour = ViewBindings.findChildViewById(rootView, id);
      if (viewFour == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_three;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // The root is cast without a lookup; it must be a ConstraintLayout, or the cast throws
      // ClassCastException after all children were found.
      return new ActivityEditTicketsTicketsDetailSkeletonBinding((ConstraintLayout) rootView,
          headerView, viewFour, viewOne, viewThree, viewTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
