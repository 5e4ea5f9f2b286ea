/*
 * Holds typed references to the notes screen's scroll root and its five required child views,
 * built from an inflated fragment_notes layout. Callers either use inflate, which inflates the
 * layout and hands the result to bind, or call bind directly on a view that already holds that
 * layout. bind looks up each child id in a fixed order and either returns a fully filled binding
 * or throws, so every public field is non-null once an instance exists. The fields are final and
 * set once in the private constructor, and the object keeps no other state.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class FragmentNotesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addNote;

  @NonNull
  public final LinearLayout notesEmptyView;

  @NonNull
  public final LinearLayout notesHeader;

  @NonNull
  public final RecyclerView notesListView;

  @NonNull
  public final ConstraintLayout notesView;

  private FragmentNotesBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout addNote,
      @NonNull LinearLayout notesEmptyView, @NonNull LinearLayout notesHeader,
      @NonNull RecyclerView notesListView, @NonNull ConstraintLayout notesView) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.notesEmptyView = notesEmptyView;
    this.notesHeader = notesHeader;
    this.notesListView = notesListView;
    this.notesView = notesView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent, while parent still supplies the root's layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.add_note;
      LinearLayout addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.notes_empty_view;
      LinearLayout notesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (notesEmptyView == null) {
        break missingId;
      }

      id = R.id.notes_header;
      LinearLayout notesHeader = ViewBindings.findChildViewById(rootView, id);
      if (notesHeader == null) {
        break missingId;
      }

      id = R.id.notes_list_view;
      RecyclerView notesListView = ViewBindings.findChildViewById(rootView, id);
      if (notesListView == null) {
        break missingId;
      }

      id = R.id.notes_view;
      ConstraintLayout notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      return new FragmentNotesBinding((NestedScrollView) rootView, addNote, notesEmptyView,
          notesHeader, notesListView, notesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
