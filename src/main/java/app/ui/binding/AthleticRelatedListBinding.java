/*
 * Binds the athletic_related_list layout and exposes its header, its RecyclerView, an edit row and
 * the root as typed fields. inflate loads the layout and hands the root to bind. bind resolves
 * each required child in order and throws NullPointerException naming the first id it cannot find,
 * or else builds the binding. contentLayout is not searched for by id: it is the root itself, so
 * contentLayout and getRoot() return the same ConstraintLayout.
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

public final class AthleticRelatedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout athleticRelatedHeader;

  @NonNull
  public final RecyclerView athleticRelatedListView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout editAthleticRelated;

  private AthleticRelatedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout athleticRelatedHeader,
      @NonNull RecyclerView athleticRelatedListView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout editAthleticRelated) {
    this.rootView = rootView;
    this.athleticRelatedHeader = athleticRelatedHeader;
    this.athleticRelatedListView = athleticRelatedListView;
    this.contentLayout = contentLayout;
    this.editAthleticRelated = editAthleticRelated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AthleticRelatedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AthleticRelatedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root and not the parent. The parent
    // only supplies layout parameters, and attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.athletic_related_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AthleticRelatedListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup, so the code after the block can report exactly which
      // view was not found.
      id = ViewIds.athletic_related_header;
      LinearLayout athleticRelatedHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (athleticRelatedHeader == null) {
        break missingId;
      }

      id = ViewIds.athletic_related_list_view;
      RecyclerView athleticRelatedListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (athleticRelatedListView == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so this step never breaks out. A root of another
      // type throws ClassCastException here, before edit_athletic_related is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.edit_athletic_related;
      LinearLayout editAthleticRelated = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editAthleticRelated == null) {
        break missingId;
      }

      return new AthleticRelatedListBinding((ConstraintLayout) rootView, athleticRelatedHeader,
          athleticRelatedListView, contentLayout, editAthleticRelated);
    }
    // Runs only after a break. The numeric id becomes its resource name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
