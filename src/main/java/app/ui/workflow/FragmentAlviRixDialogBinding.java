/*
 * Holds typed references to the views of the fragment_assign_workflow_dialog layout, whose root is
 * a FrameLayout. Either inflate overload inflates that layout and passes its root to bind. bind
 * looks up nine child views by id in a fixed order and builds the binding only when all of them
 * are found. The first absent id stops the lookup and is reported by resource name in a
 * NullPointerException, so a layout that drops or renames one of these ids fails at bind time.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.workflow.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * Binding class for the view: jumpforward.feature.workflow:layout/fragment_assign_workflow_dialog.
 */
public final class FragmentAlviRixDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout assignButton;

  @NonNull
  public final FrameLayout assignButtonView;

  @NonNull
  public final RecyclerView cannotAssignedPsaList;

  @NonNull
  public final ActiveIconView closeButton;

  @NonNull
  public final View emptyBottomView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ConstraintLayout eventDetailsHeader;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView title;

  private FragmentAlviRixDialogBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout assignButton, @NonNull FrameLayout assignButtonView,
      @NonNull RecyclerView cannotAssignedPsaList, @NonNull ActiveIconView closeButton,
      @NonNull View emptyBottomView, @NonNull FrameLayout emptyView,
      @NonNull ConstraintLayout eventDetailsHeader, @NonNull FrameLayout progressBar,
      @NonNull TextView title) {
    this.root = root;
    this.assignButton = assignButton;
    this.assignButtonView = assignButtonView;
    this.cannotAssignedPsaList = cannotAssignedPsaList;
    this.closeButton = closeButton;
    this.emptyBottomView = emptyBottomView;
    this.emptyView = emptyView;
    this.eventDetailsHeader = eventDetailsHeader;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAlviRixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and the layout params written on the root in the XML
    // are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlviRixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assign_workflow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlviRixDialogBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; its id is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id is named when several are absent. For example,
      // a layout missing both assign_button and title reports assign_button.
      id = R.id.assign_button;
      LinearLayout assignButton = ViewBindings.findChildViewById(rootView, id);
      if (assignButton == null) {
        break missingId;
      }

      id = R.id.assign_button_view;
      FrameLayout assignButtonView = ViewBindings.findChildViewById(rootView, id);
      if (assignButtonView == null) {
        break missingId;
      }

      id = R.id.cannot_assigned_psa_list;
      RecyclerView cannotAssignedPsaList = ViewBindings.findChildViewById(rootView, id);
      if (cannotAssignedPsaList == null) {
        break missingId;
      }

      // The view with id close fills the closeButton field.
      id = R.id.close;
      ActiveIconView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.empty_bottom_view;
      // Typed as a plain View, so a view of any class with this id is accepted.
      View emptyBottomView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBottomView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.event_details_header;
      ConstraintLayout eventDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only after every child is found, and a root that is not a FrameLayout
      // throws ClassCastException here.
      return new FragmentAlviRixDialogBinding((FrameLayout) rootView, assignButton,
          assignButtonView, cannotAssignedPsaList, closeButton, emptyBottomView, emptyView,
          eventDetailsHeader, progressBar, title);
    }
    // This line is reached only by a break, with id holding the lookup that failed.
    // getResourceName turns that id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
