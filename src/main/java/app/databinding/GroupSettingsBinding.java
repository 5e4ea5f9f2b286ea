/*
 * Gives typed access to the group settings screen, including the headshot, the name and purpose
 * rows with their edit icons, the add-member row and progress bar, the paged member list, the
 * member count, the action button and the scroll view. inflate creates activity_group_settings and
 * passes its root to bind. bind finds fourteen descendants by id in a fixed order and casts the
 * root to CoordinatorLayout. The private constructor receives the results, so a binding exists
 * only if every lookup succeeds. Otherwise bind throws a NullPointerException naming the first id
 * not found.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.pelvivio.chat.views.group.widget.GroupInfoTextView;
import com.pelvivio.chat.views.group.widget.GroupMemberPagedListView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * Implements RootViewProvider, and getRoot narrows its return type to CoordinatorLayout.
 */
public final class GroupSettingsBinding implements RootViewProvider {
  @NonNull
  private final CoordinatorLayout root;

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

  /**
   * The cast root, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * Declared after container, matching its place as the last constructor argument and the last
   * lookup in bind.
   */
  @NonNull
  public final ProgressBar addMembersProgress;

  /**
   * Private, so bind is the only way to build an instance. Arguments must stay in the same order
   * as the call in bind. Several neighbours share a type (three ImageViews, three LinearLayouts,
   * two GroupInfoTextViews), so a swap would still compile and bind the wrong view to a field.
   */
  private GroupSettingsBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout addMemberLayout,
      @NonNull GroupInfoTextView groupNameTextView,
      @NonNull GroupInfoTextView groupPurposeTextView,
      @NonNull Button groupSettingsActionButton,
      @NonNull ImageView groupSettingsAddMemberIcon,
      @NonNull AvatarImageView groupSettingsHeadshot,
      @NonNull GroupMemberPagedListView groupSettingsMembersList,
      @NonNull ImageView groupSettingsNameEdit, @NonNull LinearLayout groupSettingsNameLayout,
      @NonNull ImageView groupSettingsPurposeEdit,
      @NonNull LinearLayout groupSettingsPurposeLayout,
      @NonNull ScrollView groupSettingsScrollView,
      @NonNull TextView groupSettingsTotalMemberCountTextView,
      @NonNull CoordinatorLayout container, @NonNull ProgressBar addMembersProgress) {
    this.root = root;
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
    this.container = container;
    this.addMembersProgress = addMembersProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only supplies layout params, and
    // attaching happens in the step below so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_group_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Leaving this labelled block without returning means a lookup failed, and control reaches the
    // throw with id still holding that failed lookup. For example, if group_settings_headshot is
    // absent, the five earlier lookups have succeeded and the message names only the headshot id.
    missingId: {
      id = R.ViewId.add_member_layout;
      LinearLayout addMemberLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addMemberLayout == null) {
        break missingId;
      }

      id = R.ViewId.group_name_text_view;
      GroupInfoTextView groupNameTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.ViewId.group_purpose_text_view;
      GroupInfoTextView groupPurposeTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupPurposeTextView == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_action_button;
      Button groupSettingsActionButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsActionButton == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_add_member_icon;
      ImageView groupSettingsAddMemberIcon = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsAddMemberIcon == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_headshot;
      AvatarImageView groupSettingsHeadshot = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsHeadshot == null) {
        break missingId;
      }

      // The paged member list is found like every other view. A null here still breaks out before
      // the remaining eight lookups run.
      id = R.ViewId.group_settings_members_list;
      GroupMemberPagedListView groupSettingsMembersList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsMembersList == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_name_edit;
      ImageView groupSettingsNameEdit = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsNameEdit == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_name_layout;
      LinearLayout groupSettingsNameLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsNameLayout == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_purpose_edit;
      ImageView groupSettingsPurposeEdit = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsPurposeEdit == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_purpose_layout;
      LinearLayout groupSettingsPurposeLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsPurposeLayout == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_scroll_view;
      ScrollView groupSettingsScrollView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsScrollView == null) {
        break missingId;
      }

      id = R.ViewId.group_settings_total_member_count_text_view;
      TextView groupSettingsTotalMemberCountTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupSettingsTotalMemberCountTextView == null) {
        break missingId;
      }

      // The root is cast before the progress bar lookup. A root of the wrong type therefore raises
      // ClassCastException even if progressAddMembers is also missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // This is the last lookup. id is reassigned just before the search, so a failure here still
      // reports this view's resource name.
      id = R.ViewId.progressAddMembers;
      ProgressBar addMembersProgress = ViewFinder.findViewByIdRecursive(rootView, id);
      if (addMembersProgress == null) {
        break missingId;
      }

      // The cast root is passed twice, as both root and container.
      return new GroupSettingsBinding((CoordinatorLayout) rootView, addMemberLayout, groupNameTextView,
          groupPurposeTextView, groupSettingsActionButton, groupSettingsAddMemberIcon,
          groupSettingsHeadshot, groupSettingsMembersList, groupSettingsNameEdit,
          groupSettingsNameLayout, groupSettingsPurposeEdit, groupSettingsPurposeLayout,
          groupSettingsScrollView, groupSettingsTotalMemberCountTextView, container,
          addMembersProgress);
    }
    // Resolves the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
