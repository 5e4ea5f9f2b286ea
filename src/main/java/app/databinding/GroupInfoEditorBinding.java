/*
 * Binds the group info editor layout: one EditText, its EditTextCounterView and the root
 * LinearLayout. inflate builds activity_group_info_editor and forwards the root to bind. bind
 * looks up both children by id and fails with a NullPointerException naming the first one missing.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.widget.EditTextCounterView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class GroupInfoEditorBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText groupInfoEditText;

  @NonNull
  public final EditTextCounterView groupInfoTextCounter;

  /**
   * Refers to the same LinearLayout instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  private GroupInfoEditorBinding(@NonNull LinearLayout root, @NonNull EditText groupInfoEditText,
      @NonNull EditTextCounterView groupInfoTextCounter, @NonNull LinearLayout container) {
    this.root = root;
    this.groupInfoEditText = groupInfoEditText;
    this.groupInfoTextCounter = groupInfoTextCounter;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupInfoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_info_editor, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoEditorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The edit text is looked up before its counter, so if both are absent only the edit text's id
    // appears in the exception.
    missingId: {
      id = R.ViewId.group_info_edit_text;
      EditText groupInfoEditText = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupInfoEditText == null) {
        break missingId;
      }

      id = R.ViewId.group_info_text_counter;
      EditTextCounterView groupInfoTextCounter = ViewFinder.findViewByIdRecursive(rootView, id);
      if (groupInfoTextCounter == null) {
        break missingId;
      }

      // Raises ClassCastException, not the missing-view message, when the root is any other view
      // type.
      LinearLayout container = (LinearLayout) rootView;

      return new GroupInfoEditorBinding((LinearLayout) rootView, groupInfoEditText, groupInfoTextCounter, container);
    }
    // The id left from the failed step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
