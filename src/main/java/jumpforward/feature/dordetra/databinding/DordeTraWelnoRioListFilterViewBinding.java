/*
 * Binds the comp_tickets_guest_review_list_filter_view layout, a ConstraintLayout root with three
 * parallel groups for sports, status and users type. Each group has an indicator TextView, a label
 * TextView and a selection LinearLayout. inflate creates the tree and hands it to bind. bind
 * resolves all nine children in a fixed order, so the first absent one determines the error
 * message. A binding is returned only when every child is found.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class DordeTraWelnoRioListFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sportsIndicator;

  @NonNull
  public final TextView sportsLabel;

  @NonNull
  public final LinearLayout sportsSelection;

  @NonNull
  public final TextView statusIndicator;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final LinearLayout statusSelection;

  @NonNull
  public final TextView usersTypeIndicator;

  @NonNull
  public final TextView usersTypeLabel;

  @NonNull
  public final LinearLayout usersTypeSelection;

  /**
   * Private constructor taking the root and nine children in the same order bind looks them up.
   */
  private DordeTraWelnoRioListFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sportsIndicator, @NonNull TextView sportsLabel,
      @NonNull LinearLayout sportsSelection, @NonNull TextView statusIndicator,
      @NonNull TextView statusLabel, @NonNull LinearLayout statusSelection,
      @NonNull TextView usersTypeIndicator, @NonNull TextView usersTypeLabel,
      @NonNull LinearLayout usersTypeSelection) {
    this.rootView = rootView;
    this.sportsIndicator = sportsIndicator;
    this.sportsLabel = sportsLabel;
    this.sportsSelection = sportsSelection;
    this.statusIndicator = statusIndicator;
    this.statusLabel = statusLabel;
    this.statusSelection = statusSelection;
    this.usersTypeIndicator = usersTypeIndicator;
    this.usersTypeLabel = usersTypeLabel;
    this.usersTypeSelection = usersTypeSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraWelnoRioListFilterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWelnoRioListFilterViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done by addView below so that
    // bind still receives the layout's own root rather than the parent, which must be non-null
    // when the flag is true.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraWelnoRioListFilterViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block names exactly the view that was missing.
    int id;
    // Any failed lookup jumps past the return to the error path below.
    missingId: {
      // The sports group is looked up first, then status, then users type; with both status_label
      // and users_type_selection missing, only status_label is reported.
      id = R.id.sports_indicator;
      TextView sportsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sportsIndicator == null) {
        break missingId;
      }

      id = R.id.sports_label;
      TextView sportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportsLabel == null) {
        break missingId;
      }

      id = R.id.sports_selection;
      LinearLayout sportsSelection = ViewBindings.findChildViewById(rootView, id);
      if (sportsSelection == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      TextView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_selection;
      LinearLayout statusSelection = ViewBindings.findChildViewById(rootView, id);
      if (statusSelection == null) {
        break missingId;
      }

      id = R.id.users_type_indicator;
      TextView usersTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (usersTypeIndicator == null) {
        break missingId;
      }

      id = R.id.users_type_label;
      TextView usersTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (usersTypeLabel == null) {
        break missingId;
      }

      id = R.id.users_type_selection;
      LinearLayout usersTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (usersTypeSelection == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; a root element that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new DordeTraWelnoRioListFilterViewBinding((ConstraintLayout) rootView,
          sportsIndicator, sportsLabel, sportsSelection, statusIndicator, statusLabel,
          statusSelection, usersTypeIndicator, usersTypeLabel, usersTypeSelection);
    }
    // Resolves the failing id to its package:type/entry name, for example ending in
    // id/users_type_selection if that is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
