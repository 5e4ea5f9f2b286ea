/*
 * Binds the activity_edit_family layout: a delete-member button and the row around it, the family
 * RecyclerView, an empty-state view and a ProgressBar. bind checks the five child IDs in a fixed
 * order and throws a NullPointerException naming the first one absent. A layout change that drops
 * or renames any of them therefore fails at bind time. inflate feeds its root into bind, and root
 * and rootView are the same LinearLayout.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class EditFamilyBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView deleteFamilyMemberButton;

  @NonNull
  public final LinearLayout deleteFamilyMemberButtonView;

  @NonNull
  public final RecyclerView editFamilyList;

  /**
   * Typed as a plain View, so any widget with the empty_view ID satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootView;

  private EditFamilyBinding(@NonNull LinearLayout root,
      @NonNull TextView deleteFamilyMemberButton,
      @NonNull LinearLayout deleteFamilyMemberButtonView,
      @NonNull RecyclerView editFamilyList, @NonNull View emptyView,
      @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.deleteFamilyMemberButton = deleteFamilyMemberButton;
    this.deleteFamilyMemberButtonView = deleteFamilyMemberButtonView;
    this.editFamilyList = editFamilyList;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditFamilyBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup returns null the break leaves this holding
    // exactly that ID. For example, if the button and its row are found but edit_family_list_view
    // is not, the message names edit_family_list_view.
    int id;
    missingId: {
      id = R.id.delete_family_member_button;
      TextView deleteFamilyMemberButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (deleteFamilyMemberButton == null) {
        break missingId;
      }

      id = R.id.delete_family_member_button_view;
      LinearLayout deleteFamilyMemberButtonView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (deleteFamilyMemberButtonView == null) {
        break missingId;
      }

      id = R.id.edit_family_list_view;
      RecyclerView editFamilyList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (editFamilyList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast last, after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new EditFamilyBinding((LinearLayout) rootView, deleteFamilyMemberButton,
          deleteFamilyMemberButtonView, editFamilyList, emptyView, progressBar, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it is added to parent afterward only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
