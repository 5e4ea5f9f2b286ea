/*
 * Binds one row layout, with a LinearLayout root holding a TextView and a GripView from the
 * drag-and-drop package. Callers inflate a fresh row through either inflate overload, or wrap an
 * existing row view with bind. bind resolves both children by ID and builds the binding only when
 * both are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent child.
 */
package jumpforward.feature.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.GripView;

import jumpforward.feature.coach.R;

public final class ListRowDynamiclistviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listRowDraganddropTextview;

  @NonNull
  public final GripView listRowDraganddropTouchview;

  /**
   * Reachable only through bind, which passes non-null children, so both public fields can be used
   * without null checks.
   */
  private ListRowDynamiclistviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listRowDraganddropTextview,
      @NonNull GripView listRowDraganddropTouchview) {
    this.rootView = rootView;
    this.listRowDraganddropTextview = listRowDraganddropTextview;
    this.listRowDraganddropTouchview = listRowDraganddropTouchview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowDynamiclistviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root layout params from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowDynamiclistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here instead of by the inflater, so root stays the row's own
    // LinearLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row_dynamiclistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowDynamiclistviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, text view first, so when both are absent the error names the
    // text view's ID.
    missingId: {
      id = R.id.list_row_draganddrop_textview;
      TextView listRowDraganddropTextview = ViewBindings.findChildViewById(rootView, id);
      if (listRowDraganddropTextview == null) {
        break missingId;
      }

      id = R.id.list_row_draganddrop_touchview;
      GripView listRowDraganddropTouchview = ViewBindings.findChildViewById(rootView, id);
      if (listRowDraganddropTouchview == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ListRowDynamiclistviewBinding((LinearLayout) rootView, listRowDraganddropTextview,
          listRowDraganddropTouchview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
