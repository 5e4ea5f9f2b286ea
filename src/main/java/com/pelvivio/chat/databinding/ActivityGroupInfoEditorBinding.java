/*
 * Inflates and binds the group info editor layout, a LinearLayout root holding an EditText and an
 * EditTextCounterView. inflate creates the detached root, optionally adds it to parent, and passes
 * it to bind. bind finds the edit text and then the counter and wraps them together with the root.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.widget.EditTextCounterView;

public final class ActivityGroupInfoEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText groupInfoEditText;

  @NonNull
  public final EditTextCounterView groupInfoTextCounter;

  private ActivityGroupInfoEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText groupInfoEditText, @NonNull EditTextCounterView groupInfoTextCounter) {
    this.rootView = rootView;
    this.groupInfoEditText = groupInfoEditText;
    this.groupInfoTextCounter = groupInfoTextCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInfoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInfoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root can take layout params from parent without being added twice.
    // The addView below does the attaching when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_info_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInfoEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_info_edit_text;
      EditText groupInfoEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoEditText == null) {
        break missingId;
      }

      id = R.id.group_info_text_counter;
      EditTextCounterView groupInfoTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoTextCounter == null) {
        break missingId;
      }

      return new ActivityGroupInfoEditorBinding((LinearLayout) rootView, groupInfoEditText,
          groupInfoTextCounter);
    }
    // If both views are missing, id still holds the id of group_info_edit_text, the first one
    // checked, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
