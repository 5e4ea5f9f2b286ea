/*
 * Binds the fragment_information layout: a NestedScrollView root holding an edit row, a
 * ConstraintLayout, a header, a RecyclerView and a LinearLayout named loading. inflate loads the
 * layout and hands its root to bind. bind resolves the five children by id in a fixed order. A
 * missing child stops it with a NullPointerException naming that resource, otherwise it returns an
 * instance whose fields are all non-null and final.
 */
package app.ui.binding;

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
import jumpforward.feature.tortarex.R.ViewIds;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout infoEdit;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final LinearLayout informationHeader;

  @NonNull
  public final RecyclerView informationListView;

  @NonNull
  public final LinearLayout loading;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout infoEdit,
      @NonNull ConstraintLayout infoView,
      @NonNull LinearLayout informationHeader,
      @NonNull RecyclerView informationListView,
      @NonNull LinearLayout loading) {
    this.rootView = rootView;
    this.infoEdit = infoEdit;
    this.infoView = infoView;
    this.informationHeader = informationHeader;
    this.informationListView = informationListView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root and not the parent. The
    // parent only supplies layout parameters, and addView below attaches when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup lets a break report exactly which view is absent. When
      // several are absent, the earliest in this order wins.
      id = ViewIds.info_edit;
      LinearLayout infoEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoEdit == null) {
        break missingId;
      }

      id = ViewIds.info_view;
      ConstraintLayout infoView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = ViewIds.information_header;
      LinearLayout informationHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (informationHeader == null) {
        break missingId;
      }

      id = ViewIds.information_list_view;
      RecyclerView informationListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (informationListView == null) {
        break missingId;
      }

      id = ViewIds.loading;
      LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // NestedScrollView.
      return new FragmentInformationBinding((NestedScrollView) rootView, infoEdit, infoView,
          informationHeader, informationListView, loading);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
