/*
 * Binds the note details layout, whose FrameLayout root holds one required EditText, note_editor.
 * inflate builds the tree and bind wraps it, throwing if the editor is absent.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class ActivityNoteDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText noteEditor;

  private ActivityNoteDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull EditText noteEditor) {
    this.rootView = rootView;
    this.noteEditor = noteEditor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the FrameLayout root itself is returned to bind.
    // Attaching, when asked for, is done next by addView.
    View root = inflater.inflate(R.layout.activity_note_details, parent, false);
    if (attachToParent) {
      // The parent must be non-null here, since attachToParent was true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.note_editor;
      EditText noteEditor = ViewBindings.findChildViewById(rootView, id);
      if (noteEditor == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if the layout root has another type.
      return new ActivityNoteDetailsBinding((FrameLayout) rootView, noteEditor);
    }
    // With only one lookup, id can only be R.id.note_editor when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
