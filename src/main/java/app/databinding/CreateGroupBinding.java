/*
 * Holds typed references to the views of the group-creation layout, so callers reach them without
 * repeated lookups. Both inflate methods build R.layout.activity_create_group and pass the new
 * root to bind. bind resolves seven descendant views by id, casts the root to LinearLayout and
 * hands everything to the private constructor. An instance therefore exists only when every lookup
 * has succeeded. A missing view stops construction with a NullPointerException naming that view's
 * resource.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.group.widget.GroupMemberGridView;
import com.pelvivio.chat.views.widget.EditTextCounterView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * Implements RootViewProvider, so code that only needs the top-level view can call getRoot without
 * knowing the concrete binding.
 */
public final class CreateGroupBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView membersCounterTextView;

  @NonNull
  public final TextView membersEmptyTextView;

  @NonNull
  public final GroupMemberGridView membersGridView;

  @NonNull
  public final EditTextCounterView groupNameCounterView;

  @NonNull
  public final EditText groupNameEditText;

  @NonNull
  public final EditTextCounterView groupPurposeCounterView;

  @NonNull
  public final EditText groupPurposeEditText;

  /**
   * The same LinearLayout object as root, because bind passes the one cast rootView for both
   * arguments.
   */
  @NonNull
  public final LinearLayout container;

  private CreateGroupBinding(@NonNull LinearLayout root,
      @NonNull TextView membersCounterTextView, @NonNull TextView membersEmptyTextView,
      @NonNull GroupMemberGridView membersGridView,
      @NonNull EditTextCounterView groupNameCounterView, @NonNull EditText groupNameEditText,
      @NonNull EditTextCounterView groupPurposeCounterView,
      @NonNull EditText groupPurposeEditText, @NonNull LinearLayout container) {
    this.root = root;
    this.membersCounterTextView = membersCounterTextView;
    this.membersEmptyTextView = membersEmptyTextView;
    this.membersGridView = membersGridView;
    this.groupNameCounterView = groupNameCounterView;
    this.groupNameEditText = groupNameEditText;
    this.groupPurposeCounterView = groupPurposeCounterView;
    this.groupPurposeEditText = groupPurposeEditText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still lets the root's layout
    // params be generated for that parent type, and bind receives the same root whether or not it
    // is attached.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before searching, and a null result breaks to the throw below. Only the
    // first missing view in this order is reported, and a new view needs its own id step inside
    // this block.
    missingId: {
      id = R.ViewId.group_members_counter_text_view;
      TextView membersCounterTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (membersCounterTextView == null) {
        break missingId;
      }

      id = R.ViewId.group_members_empty_text_view;
      TextView membersEmptyTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (membersEmptyTextView == null) {
        break missingId;
      }

      id = R.ViewId.group_members_grid_view;
      GroupMemberGridView membersGridView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (membersGridView == null) {
        break missingId;
      }

      id = R.ViewId.group_name_counter_text_view;
      EditTextCounterView groupNameCounterView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupNameCounterView == null) {
        break missingId;
      }

      id = R.ViewId.group_name_edit_text;
      EditText groupNameEditText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupNameEditText == null) {
        break missingId;
      }

      id = R.ViewId.group_purpose_counter_text_view;
      EditTextCounterView groupPurposeCounterView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupPurposeCounterView == null) {
        break missingId;
      }

      id = R.ViewId.group_purpose_edit_text;
      EditText groupPurposeEditText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupPurposeEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. It runs after all
      // lookups, so a missing child is reported before a wrong root type.
      LinearLayout container = (LinearLayout) rootView;

      return new CreateGroupBinding((LinearLayout) rootView, membersCounterTextView,
          membersEmptyTextView, membersGridView, groupNameCounterView, groupNameEditText,
          groupPurposeCounterView, groupPurposeEditText, container);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
