/*
 * Binds the school_list layout and exposes its LinearLayout root plus six children: a header, two
 * RecyclerViews, a title TextView, a notes LinearLayout and a select LinearLayout. inflate builds
 * the tree and calls bind, which finds five children by id and takes the root itself as
 * schoolListLayout. Both rootView and schoolListLayout therefore refer to the same object. Any
 * lookup that fails stops bind with an exception naming that id.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class SchoolListBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout schoolHeader;

  @NonNull
  public final RecyclerView schoolInfoView;

  @NonNull
  public final RecyclerView schoolNotesList;

  @NonNull
  public final TextView schoolNotesTitle;

  @NonNull
  public final LinearLayout schoolNotesView;

  /**
   * Not a separate child: bind sets it to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout schoolListLayout;

  @NonNull
  public final LinearLayout selectSchool;

  private SchoolListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout schoolHeader,
      @NonNull RecyclerView schoolInfoView, @NonNull RecyclerView schoolNotesList,
      @NonNull TextView schoolNotesTitle, @NonNull LinearLayout schoolNotesView,
      @NonNull LinearLayout schoolListLayout, @NonNull LinearLayout selectSchool) {
    this.rootView = rootView;
    this.schoolHeader = schoolHeader;
    this.schoolInfoView = schoolInfoView;
    this.schoolNotesList = schoolNotesList;
    this.schoolNotesTitle = schoolNotesTitle;
    this.schoolNotesView = schoolNotesView;
    this.schoolListLayout = schoolListLayout;
    this.selectSchool = selectSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order listed below, and each null breaks out with id naming that view. A
    // miss on school_notes_title means school_notes_view and select_school are never searched.
    missingId: {
      id = R.ViewIds.school_header;
      LinearLayout schoolHeader = ViewFinder.findViewByIdRecursive(rootView, id);
      if (schoolHeader == null) {
        break missingId;
      }

      id = R.ViewIds.school_info_view;
      RecyclerView schoolInfoView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (schoolInfoView == null) {
        break missingId;
      }

      id = R.ViewIds.school_notes_list;
      RecyclerView schoolNotesList = ViewFinder.findViewByIdRecursive(rootView, id);
      if (schoolNotesList == null) {
        break missingId;
      }

      id = R.ViewIds.school_notes_title;
      TextView schoolNotesTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (schoolNotesTitle == null) {
        break missingId;
      }

      id = R.ViewIds.school_notes_view;
      LinearLayout schoolNotesView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (schoolNotesView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only if the first five children were found. id is not changed here, so
      // this step never feeds the missing-id message.
      LinearLayout schoolListLayout = (LinearLayout) rootView;

      // select_school is checked last, after the root cast, so it is only reached when the root is
      // a LinearLayout.
      id = R.ViewIds.select_school;
      LinearLayout selectSchool = ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectSchool == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as the public
      // schoolListLayout field.
      return new SchoolListBinding(schoolListLayout, schoolHeader, schoolInfoView,
          schoolNotesList, schoolNotesTitle, schoolNotesView, schoolListLayout, selectSchool);
    }
    // Reached only by a break, so id is one of the five looked-up child ids, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. The view is added to a non-null parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.school_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
