/*
 * Binds one row of the list_row_dynamiclistview layout: a LinearLayout root with a TextView and a
 * GripView from the listviewanimations drag-and-drop package. inflate creates the row and passes
 * its root to bind. bind fetches both children by id and returns a fully populated binding, or
 * throws if either is absent.
 */
package app.setting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.GripView;

import jumpforward.feature.setting.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class ListRowDynamicListViewBinding implements RootViewProvider {
  /**
   * bind casts the root to LinearLayout, so a row layout with another top element fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final GripView gripView;

  private ListRowDynamicListViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull GripView gripView) {
    this.rootView = rootView;
    this.textView = textView;
    this.gripView = gripView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowDynamicListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowDynamicListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row's own root for bind; a list adapter would
    // usually pass false for attachToParent and let the list attach the row.
    View root = inflater.inflate(R.layout.list_row_dynamiclistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowDynamicListViewBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    // The text view is checked first; if both views are missing only list_row_draganddrop_textview
    // is named.
    missingId: {
      id = R.Ids.list_row_draganddrop_textview;
      TextView textView = (TextView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.Ids.list_row_draganddrop_touchview;
      // A view with this id that is not a GripView fails the cast with a ClassCastException.
      GripView gripView = (GripView) ViewFinder.findViewByIdRecursive(rootView, id);
      if (gripView == null) {
        break missingId;
      }

      return new ListRowDynamicListViewBinding((LinearLayout) rootView, textView, gripView);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
