/*
 * Binds the profile info edit screen: a RecyclerView list, a ShimmerTextView for details, a
 * circular indeterminate progress bar and a note EditText, all under a LinearLayout root. inflate
 * builds the view tree and bind collects the four views into one holder with final fields, or
 * throws naming the first missing id. The note_editor id also appears in the note details binding,
 * but each binding searches only within its own root.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.tortarex.R;

public final class ActivityProfileInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView editList;

  @NonNull
  public final ShimmerTextView editListDetails;

  @NonNull
  public final ProgressBarCircularIndeterminate editProgress;

  @NonNull
  public final EditText noteEditor;

  private ActivityProfileInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView editList, @NonNull ShimmerTextView editListDetails,
      @NonNull ProgressBarCircularIndeterminate editProgress, @NonNull EditText noteEditor) {
    this.rootView = rootView;
    this.editList = editList;
    this.editListDetails = editListDetails;
    this.editProgress = editProgress;
    this.noteEditor = noteEditor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than the parent, and that
    // root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_profile_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileInfoEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list, details, progress, note. A null at any step exits with id set to that
    // view.
    missingId: {
      id = R.id.edit_list;
      RecyclerView editList = ViewBindings.findChildViewById(rootView, id);
      if (editList == null) {
        break missingId;
      }

      id = R.id.edit_list_details;
      ShimmerTextView editListDetails = ViewBindings.findChildViewById(rootView, id);
      if (editListDetails == null) {
        break missingId;
      }

      // This id is spelled editProgress in camel case. The layout must declare it under exactly
      // this name, or bind throws here.
      id = R.id.editProgress;
      ProgressBarCircularIndeterminate editProgress = ViewBindings.findChildViewById(rootView, id);
      if (editProgress == null) {
        break missingId;
      }

      id = R.id.note_editor;
      EditText noteEditor = ViewBindings.findChildViewById(rootView, id);
      if (noteEditor == null) {
        break missingId;
      }

      // Only reached once all four views are found. The root cast throws if the root is not a
      // LinearLayout.
      return new ActivityProfileInfoEditBinding((LinearLayout) rootView, editList, editListDetails,
          editProgress, noteEditor);
    }
    // Example: with note_editor missing, id is R.id.note_editor and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
