/*
 * Holds typed references to the views of the fragment_cannot_assign_forms layout, whose root is a
 * FrameLayout. Both inflate overloads inflate that layout and hand its root to bind. bind looks up
 * nine child views by id in a fixed order, two of them RecyclerViews and four of them TextViews.
 * The binding is built only when every lookup succeeds. The first absent id ends the search and is
 * reported by resource name in a NullPointerException.
 */
package app.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding class for the view: jumpforward.feature.workflow:layout/fragment_cannot_assign_forms.
 */
public final class FragmentCannotAssignFormsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView cannotAssignedFormsList;

  @NonNull
  public final TextView cannotAssignedFormsTitle;

  @NonNull
  public final RecyclerView cannotAssignedPsaList;

  @NonNull
  public final ActiveIconView closeButton;

  @NonNull
  public final ConstraintLayout eventDetailsHeader;

  @NonNull
  public final TextView labelCannotAssignFormsTo;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * Any TextView or TextView subclass that carries the retry id satisfies this field.
   */
  @NonNull
  public final TextView retry;

  private FragmentCannotAssignFormsBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView cannotAssignedFormsList, @NonNull TextView cannotAssignedFormsTitle,
      @NonNull RecyclerView cannotAssignedPsaList, @NonNull ActiveIconView closeButton,
      @NonNull ConstraintLayout eventDetailsHeader, @NonNull TextView labelCannotAssignFormsTo,
      @NonNull TextView labelDescription, @NonNull FrameLayout progressBar,
      @NonNull TextView retry) {
    this.root = root;
    this.cannotAssignedFormsList = cannotAssignedFormsList;
    this.cannotAssignedFormsTitle = cannotAssignedFormsTitle;
    this.cannotAssignedPsaList = cannotAssignedPsaList;
    this.closeButton = closeButton;
    this.eventDetailsHeader = eventDetailsHeader;
    this.labelCannotAssignFormsTo = labelCannotAssignFormsTo;
    this.labelDescription = labelDescription;
    this.progressBar = progressBar;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCannotAssignFormsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and its layout params from the XML are not applied
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCannotAssignFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only uses the parent for layout params. Attaching happens in the
    // next step, which calls parent.addView and so needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_cannot_assign_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCannotAssignFormsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; its id is reported below.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are absent the earliest one is
      // reported. A layout that lacks both close and retry names close.
      id = R.id.cannot_assigned_forms_list;
      RecyclerView cannotAssignedFormsList = ViewBindings.findChildViewById(rootView, id);
      if (cannotAssignedFormsList == null) {
        break missingId;
      }

      id = R.id.cannot_assigned_forms_title;
      TextView cannotAssignedFormsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cannotAssignedFormsTitle == null) {
        break missingId;
      }

      id = R.id.cannot_assigned_psa_list;
      RecyclerView cannotAssignedPsaList = ViewBindings.findChildViewById(rootView, id);
      if (cannotAssignedPsaList == null) {
        break missingId;
      }

      // The close id fills the closeButton field.
      id = R.id.close;
      ActiveIconView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.event_details_header;
      ConstraintLayout eventDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsHeader == null) {
        break missingId;
      }

      id = R.id.label_cannot_assign_forms_to;
      TextView labelCannotAssignFormsTo = ViewBindings.findChildViewById(rootView, id);
      if (labelCannotAssignFormsTo == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      // The view with the progress_bar id must be a FrameLayout or a subclass of it, otherwise
      // this assignment throws ClassCastException.
      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found. A root that is not a FrameLayout
      // therefore throws ClassCastException only when every id is present.
      return new FragmentCannotAssignFormsBinding((FrameLayout) rootView, cannotAssignedFormsList,
          cannotAssignedFormsTitle, cannotAssignedPsaList, closeButton, eventDetailsHeader,
          labelCannotAssignFormsTo, labelDescription, progressBar, retry);
    }
    // This line is reached only through a break, and id still holds the failed lookup.
    // getResourceName renders that id as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
