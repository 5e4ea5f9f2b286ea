/*
 * Binds the note_list layout and exposes an add-note row, a header, a RecyclerView and a
 * ConstraintLayout. inflate loads the layout and hands the root to bind. bind looks up the three
 * children by id and throws NullPointerException naming the first one missing. contentLayout is
 * not looked up: it is the root cast to ConstraintLayout, so contentLayout and getRoot() are the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;

public final class NoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addNote;

  @NonNull
  public final LinearLayout notesHeader;

  @NonNull
  public final RecyclerView notesListView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private NoteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addNote,
      @NonNull LinearLayout notesHeader,
      @NonNull RecyclerView notesListView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.notesHeader = notesHeader;
    this.notesListView = notesListView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, is returned for bind. Attaching is done
    // by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the absent view. The earliest missing one
      // in this order is named.
      id = ViewIds.add_note;
      LinearLayout addNote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = ViewIds.notes_header;
      LinearLayout notesHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesHeader == null) {
        break missingId;
      }

      id = ViewIds.notes_list_view;
      RecyclerView notesListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notesListView == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it cannot trigger the missing-view path. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new NoteListBinding((ConstraintLayout) rootView, addNote, notesHeader, notesListView,
          contentLayout);
    }
    // Runs only after a break. getResourceName gives the readable name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
