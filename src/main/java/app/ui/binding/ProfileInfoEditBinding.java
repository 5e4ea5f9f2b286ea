package app.ui.binding;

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

/** A view binding class for the layout <code>activity_profile_info_edit.xml</code>. */
public final class ProfileInfoEditBinding implements ViewBinding {
  /** The root view of this binding class, which is always a {@link LinearLayout} instance. */
  @NonNull private final LinearLayout container;
  /** The view of type {@link RecyclerView} with ID `edit_list`. */
  @NonNull public final RecyclerView editList;
  /** The view of type {@link ShimmerTextView} with ID `edit_list_details`. */
  @NonNull public final ShimmerTextView editListDetails;
  /** The view of type {@link ProgressBarCircularIndeterminate} with ID `editProgress`. */
  @NonNull public final ProgressBarCircularIndeterminate editProgress;
  /** The view of type {@link EditText} with ID `note_editor`. */
  @NonNull public final EditText noteEditor;

  /**
   * Private. bind is the only caller and passes the bound root plus the four children found under
   * it.
   */
  private ProfileInfoEditBinding(
      @NonNull LinearLayout container,
      @NonNull RecyclerView editList,
      @NonNull ShimmerTextView editListDetails,
      @NonNull ProgressBarCircularIndeterminate editProgress,
      @NonNull EditText noteEditor) {
    this.container = container;
    this.editList = editList;
    this.editListDetails = editListDetails;
    this.editProgress = editProgress;
    this.noteEditor = noteEditor;
  }

  /**
   * Returns the view given to bind. This layout has no separate public root field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  /**
   * Binds the given view.
   *
   * @param view The target view to be bound.
   * @return A newly-created binding instance for the target view.
   */
  @NonNull
  public static ProfileInfoEditBinding bind(@NonNull View view) {
    // id is reassigned before every lookup, so when a lookup returns null the break leaves it
    // naming that child. Only the first missing child in field order is reported, even if later
    // ones are missing too.
    int id;
    unresolvedId:
    {
      id = R.id.edit_list;
      // The result is cast to the declared type on assignment. A child with this ID but another
      // class throws ClassCastException here, not the missing-view error.
      RecyclerView editList = ViewBindings.findChildViewById(view, id);
      if (editList == null) {
        break unresolvedId;
      }
      id = R.id.edit_list_details;
      ShimmerTextView editListDetails = ViewBindings.findChildViewById(view, id);
      if (editListDetails == null) {
        break unresolvedId;
      }
      id = R.id.editProgress;
      ProgressBarCircularIndeterminate editProgress = ViewBindings.findChildViewById(view, id);
      if (editProgress == null) {
        break unresolvedId;
      }
      id = R.id.note_editor;
      EditText noteEditor = ViewBindings.findChildViewById(view, id);
      if (noteEditor == null) {
        break unresolvedId;
      }
      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new ProfileInfoEditBinding(
          (LinearLayout) view, editList, editListDetails, editProgress, noteEditor);
    }
    // Reached only when a required child view is missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static ProfileInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no container, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of the binding class.
   *
   * @param inflater A layout inflater that is used to inflate the view.
   * @param container The container object that the generated view will be attached to.
   * @param attachToParent True to attach the generated view to {@code container}, or false
   *     otherwise.
   * @return A newly-created binding instance.
   */
  @NonNull
  public static ProfileInfoEditBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      boolean attachToParent) {
    // attachToParent is always false here, so bind gets the layout root rather than the container.
    // If attachToParent is true, container must be non-null. Attachment happens before bind, so a
    // failed bind leaves the view in container.
    View root = inflater.inflate(R.layout.activity_profile_info_edit, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }
}
