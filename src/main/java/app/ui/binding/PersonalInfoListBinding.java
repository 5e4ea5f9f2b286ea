/*
 * Binds a personal info list section with a ConstraintLayout root that holds an edit control, a
 * header, a RecyclerView of entries and a ChipGroup of tags. inflate builds the tree from
 * personal_info_list, and bind resolves the four children by ID and then exposes the root a second
 * time as container. Any missing child makes bind throw a NullPointerException carrying that
 * child's resource name.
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


import com.google.android.material.chip.ChipGroup;

import jumpforward.feature.tortarex.R;

public final class PersonalInfoListBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout editPersonalInfo;

  @NonNull
  public final LinearLayout personalInfoHeader;

  @NonNull
  public final RecyclerView personalInfoListView;

  /**
   * Typed as the Material ChipGroup, so the layout must declare that class, or a subclass, under
   * personal_info_tags_container.
   */
  @NonNull
  public final ChipGroup personalInfoTagsContainer;

  /**
   * A public alias of rootView; both fields refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  private PersonalInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout editPersonalInfo, @NonNull LinearLayout personalInfoHeader,
      @NonNull RecyclerView personalInfoListView, @NonNull ChipGroup personalInfoTagsContainer,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.editPersonalInfo = editPersonalInfo;
    this.personalInfoHeader = personalInfoHeader;
    this.personalInfoListView = personalInfoListView;
    this.personalInfoTagsContainer = personalInfoTagsContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order edit, header, list, tags. With only the tags container missing, the
    // first three lookups succeed and the block breaks with id set to
    // R.id.personal_info_tags_container.
    missingId: {
      id = R.id.edit_personal_info;
      LinearLayout editPersonalInfo = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (editPersonalInfo == null) {
        break missingId;
      }

      id = R.id.personal_info_header;
      LinearLayout personalInfoHeader = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (personalInfoHeader == null) {
        break missingId;
      }

      id = R.id.personal_info_list_view;
      RecyclerView personalInfoListView = (RecyclerView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (personalInfoListView == null) {
        break missingId;
      }

      id = R.id.personal_info_tags_container;
      ChipGroup personalInfoTagsContainer = (ChipGroup) ViewFinder.findViewByIdRecursive(rootView, id);
      if (personalInfoTagsContainer == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it needs no null check and cannot
      // reach the missing-view path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PersonalInfoListBinding((ConstraintLayout) rootView, editPersonalInfo,
          personalInfoHeader, personalInfoListView, personalInfoTagsContainer, container);
    }
    // Reached only through a break, since the block itself always ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
