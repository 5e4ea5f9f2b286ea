/*
 * Binds the activity_edit_multi_selection layout, exposing its empty-state text view, its
 * RecyclerView and its root LinearLayout as typed fields. The inflate overloads create the view
 * tree and hand it to bind. bind looks up the two children by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class ActivityEditMultiSelectionBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final TextView emptyTextView;

  @NonNull public final RecyclerView listView;

  /**
   * Holds the same LinearLayout as root. bind casts the root view rather than looking this up, so
   * getRoot() and this field always refer to one object.
   */
  @NonNull public final LinearLayout multiSelectionLayout;

  private ActivityEditMultiSelectionBinding(@NonNull LinearLayout root,
      @NonNull TextView emptyTextView,
      @NonNull RecyclerView listView,
      @NonNull LinearLayout multiSelectionLayout) {
    this.root = root;
    this.emptyTextView = emptyTextView;
    this.listView = listView;
    this.multiSelectionLayout = multiSelectionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditMultiSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMultiSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the inflater from adding the view itself; when the caller asks for
    // attachment, addView does it once below.
    View root = inflater.inflate(R.layout.activity_edit_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMultiSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The cast runs only
      // after both child lookups have succeeded.
      LinearLayout multiSelectionLayout = (LinearLayout) rootView;

      return new ActivityEditMultiSelectionBinding(multiSelectionLayout, emptyTextView,
          listView, multiSelectionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
