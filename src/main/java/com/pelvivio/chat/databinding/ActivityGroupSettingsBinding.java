/*
 * Holds typed references to the views of the group settings screen layout, whose root is a
 * CoordinatorLayout. Both inflate overloads lead into bind, which finds each of the fourteen child
 * views by id and passes them to the private constructor. An instance therefore exists only when
 * every child was found. bind can also wrap a view tree that was inflated elsewhere. The public
 * fields are final, so they keep pointing at the same views for the life of the binding.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.pelvivio.chat.views.group.widget.GroupInfoTextView;
import com.pelvivio.chat.views.group.widget.GroupMemberPagedListView;

public final class ActivityGroupSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot, which returns it already typed as
   * a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below points to one descendant of rootView that bind found by id. None can
   * be null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout addMemberLayout;

  @NonNull
  public final GroupInfoTextView groupNameTextView;

  @NonNull
  public final GroupInfoTextView groupPurposeTextView;

  @NonNull
  public final Button groupSettingsActionButton;

  @NonNull
  public final ImageView groupSettingsAddMemberIcon;

  @NonNull
  public final AvatarImageView groupSettingsHeadshot;

  @NonNull
  public final GroupMemberPagedListView groupSettingsMembersList;

  @NonNull
  public final ImageView groupSettingsNameEdit;

  @NonNull
  public final LinearLayout groupSettingsNameLayout;

  @NonNull
  public final ImageView groupSettingsPurposeEdit;

  @NonNull
  public final LinearLayout groupSettingsPurposeLayout;

  @NonNull
  public final ScrollView groupSettingsScrollView;

  @NonNull
  public final TextView groupSettingsTotalMemberCountTextView;

  @NonNull
  public final ProgressBar progressAddMembers;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores the references.
   */
  private ActivityGroupSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addMemberLayout, @NonNull GroupInfoTextView groupNameTextView,
      @NonNull GroupInfoTextView groupPurposeTextView, @NonNull Button groupSettingsActionButton,
      @NonNull ImageView groupSettingsAddMemberIcon, @NonNull AvatarImageView groupSettingsHeadshot,
      @NonNull GroupMemberPagedListView groupSettingsMembersList,
      @NonNull ImageView groupSettingsNameEdit, @NonNull LinearLayout groupSettingsNameLayout,
      @NonNull ImageView groupSettingsPurposeEdit,
      @NonNull LinearLayout groupSettingsPurposeLayout, @NonNull ScrollView groupSettingsScrollView,
      @NonNull TextView groupSettingsTotalMemberCountTextView,
      @NonNull ProgressBar progressAddMembers) {
    this.rootView = rootView;
    this.addMemberLayout = addMemberLayout;
    this.groupNameTextView = groupNameTextView;
    this.groupPurposeTextView = groupPurposeTextView;
    this.groupSettingsActionButton = groupSettingsActionButton;
    this.groupSettingsAddMemberIcon = groupSettingsAddMemberIcon;
    this.groupSettingsHeadshot = groupSettingsHeadshot;
    this.groupSettingsMembersList = groupSettingsMembersList;
    this.groupSettingsNameEdit = groupSettingsNameEdit;
    this.groupSettingsNameLayout = groupSettingsNameLayout;
    this.groupSettingsPurposeEdit = groupSettingsPurposeEdit;
    this.groupSettingsPurposeLayout = groupSettingsPurposeLayout;
    this.groupSettingsScrollView = groupSettingsScrollView;
    this.groupSettingsTotalMemberCountTextView = groupSettingsTotalMemberCountTextView;
    this.progressAddMembers = progressAddMembers;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to the layout's root type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores the root's layout_* attributes, because it
   * has no container type to build layout params from.
   */
  @NonNull
  public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards. The inflater still
   * uses parent to build matching layout params, and bind receives the layout's own root instead
   * of parent.
   */
  @NonNull
  public static ActivityGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_settings, parent, false);
    // parent must be non-null on this path; a null parent with attachToParent true makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and stops at the first one that is missing, so
   * the order only decides which id is reported when several are absent. The final cast expects a
   * CoordinatorLayout root and throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityGroupSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, while id
    // still holds the id of the lookup that failed.
    missingId: {
      id = R.id.add_member_layout;
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth under the root, but the root itself is not matched.
      LinearLayout addMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMemberLayout == null) {
        break missingId;
      }

      id = R.id.group_name_text_view;
      GroupInfoTextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.group_purpose_text_view;
      GroupInfoTextView groupPurposeTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupPurposeTextView == null) {
        break missingId;
      }

      id = R.id.group_settings_action_button;
      Button groupSettingsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsActionButton == null) {
        break missingId;
      }

      id = R.id.group_settings_add_member_icon;
      ImageView groupSettingsAddMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsAddMemberIcon == null) {
        break missingId;
      }

      id = R.id.group_settings_headshot;
      AvatarImageView groupSettingsHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsHeadshot == null) {
        break missingId;
      }

      id = R.id.group_settings_members_list;
      GroupMemberPagedListView groupSettingsMembersList = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsMembersList == null) {
        break missingId;
      }

      id = R.id.group_settings_name_edit;
      ImageView groupSettingsNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsNameEdit == null) {
        break missingId;
      }

      id = R.id.group_settings_name_layout;
      LinearLayout groupSettingsNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsNameLayout == null) {
        break missingId;
      }

      id = R.id.group_settings_purpose_edit;
      ImageView groupSettingsPurposeEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsPurposeEdit == null) {
        break missingId;
      }

      id = R.id.group_settings_purpose_layout;
      LinearLayout groupSettingsPurposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsPurposeLayout == null) {
        break missingId;
      }

      id = R.id.group_settings_scroll_view;
      ScrollView groupSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsScrollView == null) {
        break missingId;
      }

      id = R.id.group_settings_total_member_count_text_view;
      TextView groupSettingsTotalMemberCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsTotalMemberCountTextView == null) {
        break missingId;
      }

      id = R.id.progressAddMembers;
      ProgressBar progressAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (progressAddMembers == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so all arguments are non-null.
      return new ActivityGroupSettingsBinding((CoordinatorLayout) rootView, addMemberLayout,
          groupNameTextView, groupPurposeTextView, groupSettingsActionButton,
          groupSettingsAddMemberIcon, groupSettingsHeadshot, groupSettingsMembersList,
          groupSettingsNameEdit, groupSettingsNameLayout, groupSettingsPurposeEdit,
          groupSettingsPurposeLayout, groupSettingsScrollView, groupSettingsTotalMemberCountTextView,
          progressAddMembers);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing group name
    // view is reported with a name ending in id/group_name_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
