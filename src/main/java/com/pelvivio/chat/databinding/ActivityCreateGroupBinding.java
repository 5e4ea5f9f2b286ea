/*
 * Inflates and binds the create-group form layout, a LinearLayout root with a GroupMemberGridView,
 * two TextViews, two EditTexts and two EditTextCounterView widgets. inflate produces a detached
 * root, adds it to parent only when asked, and hands it to bind. bind looks up the seven children
 * in a fixed order and stores each in a public final field through the private constructor. It
 * raises a NullPointerException naming the first id it cannot find.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.group.widget.GroupMemberGridView;
import com.pelvivio.chat.views.widget.EditTextCounterView;

public final class ActivityCreateGroupBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, held with its LinearLayout type so getRoot needs no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupMembersCounterTextView;

  @NonNull
  public final TextView groupMembersEmptyTextView;

  @NonNull
  public final GroupMemberGridView groupMembersGridView;

  @NonNull
  public final EditTextCounterView groupNameCounterTextView;

  @NonNull
  public final EditText groupNameEditText;

  @NonNull
  public final EditTextCounterView groupPurposeCounterTextView;

  @NonNull
  public final EditText groupPurposeEditText;

  /**
   * Only bind calls this, so every field is non-null by the time an instance exists.
   */
  private ActivityCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupMembersCounterTextView,
      @NonNull TextView groupMembersEmptyTextView, @NonNull GroupMemberGridView groupMembersGridView,
      @NonNull EditTextCounterView groupNameCounterTextView, @NonNull EditText groupNameEditText,
      @NonNull EditTextCounterView groupPurposeCounterTextView,
      @NonNull EditText groupPurposeEditText) {
    this.rootView = rootView;
    this.groupMembersCounterTextView = groupMembersCounterTextView;
    this.groupMembersEmptyTextView = groupMembersEmptyTextView;
    this.groupMembersGridView = groupMembersGridView;
    this.groupNameCounterTextView = groupNameCounterTextView;
    this.groupNameEditText = groupNameEditText;
    this.groupPurposeCounterTextView = groupPurposeCounterTextView;
    this.groupPurposeEditText = groupPurposeEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_members_counter_text_view;
      TextView groupMembersCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersCounterTextView == null) {
        break missingId;
      }

      id = R.id.group_members_empty_text_view;
      TextView groupMembersEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersEmptyTextView == null) {
        break missingId;
      }

      id = R.id.group_members_grid_view;
      GroupMemberGridView groupMembersGridView = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersGridView == null) {
        break missingId;
      }

      // Each counter is checked just before its edit text, the name pair first and then the
      // purpose pair. That order decides which id is reported when several are missing.
      id = R.id.group_name_counter_text_view;
      EditTextCounterView groupNameCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameCounterTextView == null) {
        break missingId;
      }

      id = R.id.group_name_edit_text;
      EditText groupNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEditText == null) {
        break missingId;
      }

      id = R.id.group_purpose_counter_text_view;
      EditTextCounterView groupPurposeCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupPurposeCounterTextView == null) {
        break missingId;
      }

      id = R.id.group_purpose_edit_text;
      EditText groupPurposeEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupPurposeEditText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all seven lookups succeed, so a wrong root type shows as
      // a ClassCastException, not as a missing-id message.
      return new ActivityCreateGroupBinding((LinearLayout) rootView, groupMembersCounterTextView,
          groupMembersEmptyTextView, groupMembersGridView, groupNameCounterTextView,
          groupNameEditText, groupPurposeCounterTextView, groupPurposeEditText);
    }
    // For example, with only group_purpose_edit_text absent, six lookups pass and the message
    // names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
