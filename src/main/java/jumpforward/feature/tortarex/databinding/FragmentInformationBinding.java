/*
 * Binds the fragment_information layout: a NestedScrollView root containing an edit LinearLayout,
 * a ConstraintLayout view, a header LinearLayout and a RecyclerView list. Both inflate overloads
 * inflate the layout and end in bind. bind requires all four children beneath the root, in a fixed
 * order, before it builds the holder whose getRoot returns the cast scroll view.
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

  private FragmentInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout infoEdit, @NonNull ConstraintLayout infoView,
      @NonNull LinearLayout informationHeader, @NonNull RecyclerView informationListView) {
    this.rootView = rootView;
    this.infoEdit = infoEdit;
    this.infoView = infoView;
    this.informationHeader = informationHeader;
    this.informationListView = informationListView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it by the addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Order is info_edit, info_view, information_header, information_list_view; if info_view and
    // the list were both absent, the message would name info_view alone.
    missingId: {
      id = R.id.info_edit;
      LinearLayout infoEdit = ViewBindings.findChildViewById(rootView, id);
      if (infoEdit == null) {
        break missingId;
      }

      id = R.id.info_view;
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.information_header;
      LinearLayout informationHeader = ViewBindings.findChildViewById(rootView, id);
      if (informationHeader == null) {
        break missingId;
      }

      id = R.id.information_list_view;
      RecyclerView informationListView = ViewBindings.findChildViewById(rootView, id);
      if (informationListView == null) {
        break missingId;
      }

      // Casting to NestedScrollView assumes the layout's top view has that type; otherwise
      // ClassCastException is raised here.
      return new FragmentInformationBinding((NestedScrollView) rootView, infoEdit, infoView,
          informationHeader, informationListView);
    }
    // getResourceName turns the int id into a package:id/name string for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
