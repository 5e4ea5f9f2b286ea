/*
 * Builds a typed holder for the add-prospect layout, whose top view is a LinearLayout holding one
 * required FrameLayout container. Either inflate path creates the view tree and passes it to bind.
 * bind looks up the container, throws if it is missing, and records the root twice, once as root
 * and once as contentLayout.
 */
package app.coach.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.view.RootViewProvider;
import app.view.ViewFinder;


/**
 * View binding for layout/activity_add_prospect.xml.
 */
public final class AddProspectBinding implements RootViewProvider {
  @NonNull
  private final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.FrameLayout addProspectContainer;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  private AddProspectBinding(@NonNull android.widget.LinearLayout root,
      @NonNull android.widget.FrameLayout addProspectContainer,
      @NonNull android.widget.LinearLayout contentLayout) {
    this.root = root;
    this.addProspectContainer = addProspectContainer;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static AddProspectBinding bind(@NonNull View view) {
    // A missing container aborts binding with a NullPointerException naming the resource ID, so a
    // layout change shows up at the first bind rather than at later use.
    android.widget.FrameLayout addProspectContainer = (android.widget.FrameLayout) ViewFinder.findViewByIdRecursive(view, jumpforward.feature.coach.R.id.add_prospect_container);
    if (addProspectContainer == null) {
      String missingId = view.getResources().getResourceName(jumpforward.feature.coach.R.id.add_prospect_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the view passed in is not a LinearLayout; the same
    // object fills both root and contentLayout.
    return new AddProspectBinding((android.widget.LinearLayout) view, addProspectContainer, (android.widget.LinearLayout) view);
  }

  @NonNull
  public static AddProspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static AddProspectBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching happens in the next step, and parent must be non-null
    // whenever attachToParent is true.
    View view = inflater.inflate(jumpforward.feature.coach.R.layout.activity_add_prospect, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }
}
