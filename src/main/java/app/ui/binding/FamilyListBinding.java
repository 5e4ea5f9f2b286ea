/*
 * Binds the family_list layout: a ConstraintLayout root with an add-member row, a header row and
 * the member RecyclerView. bind looks up the three child IDs in order and stops at the first one
 * absent, raising a NullPointerException with that ID's resource name. Once all three are found,
 * it casts the root and builds a binding that never changes.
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

public final class FamilyListBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout addFamilyMember;

  @NonNull
  public final LinearLayout familyHeader;

  @NonNull
  public final RecyclerView familyMemberList;

  /**
   * Refers to the same ConstraintLayout as root; this is the public counterpart of the private
   * field that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FamilyListBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout addFamilyMember,
      @NonNull LinearLayout familyHeader,
      @NonNull RecyclerView familyMemberList,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.addFamilyMember = addFamilyMember;
    this.familyHeader = familyHeader;
    this.familyMemberList = familyMemberList;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. For example, if add_family_member is found and family_header
    // is not, the break leaves family_header here for the message.
    int id;
    missingId: {
      id = R.id.add_family_member;
      LinearLayout addFamilyMember = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addFamilyMember == null) {
        break missingId;
      }

      id = R.id.family_header;
      LinearLayout familyHeader = ViewFinder.findViewByIdRecursive(rootView, id);
      if (familyHeader == null) {
        break missingId;
      }

      id = R.id.family_member_list_view;
      RecyclerView familyMemberList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (familyMemberList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all three
      // children were found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new FamilyListBinding((ConstraintLayout) rootView, addFamilyMember, familyHeader,
          familyMemberList, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; when attachToParent is true it is added afterward, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
