/*
 * Binds the fragment_expanded_card layout, whose NestedScrollView root holds a header
 * LinearLayout, a RecyclerView list, a ChipGroup of tags and a ConstraintLayout card view. inflate
 * inflates the layout and delegates to bind, which looks up the four children in a fixed order and
 * builds the holder only once all are found. The public final fields then give direct access to
 * those views, and getRoot returns the scroll view cast from the bound root.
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

import com.google.android.material.chip.ChipGroup;

import jumpforward.feature.tortarex.R;

public final class FragmentExpandedCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout expandedCardHeader;

  @NonNull
  public final RecyclerView expandedCardListView;

  @NonNull
  public final ChipGroup expandedCardTagsContainer;

  @NonNull
  public final ConstraintLayout expandedCardView;

  private FragmentExpandedCardBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout expandedCardHeader, @NonNull RecyclerView expandedCardListView,
      @NonNull ChipGroup expandedCardTagsContainer, @NonNull ConstraintLayout expandedCardView) {
    this.rootView = rootView;
    this.expandedCardHeader = expandedCardHeader;
    this.expandedCardListView = expandedCardListView;
    this.expandedCardTagsContainer = expandedCardTagsContainer;
    this.expandedCardView = expandedCardView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpandedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpandedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it without attaching; attaching is done
    // only by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_expanded_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpandedCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups go header, list, tags container, card view; the first null result breaks out with id
    // still naming that child, so later children are not checked.
    missingId: {
      id = R.id.expanded_card_header;
      LinearLayout expandedCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandedCardHeader == null) {
        break missingId;
      }

      id = R.id.expanded_card_list_view;
      RecyclerView expandedCardListView = ViewBindings.findChildViewById(rootView, id);
      if (expandedCardListView == null) {
        break missingId;
      }

      id = R.id.expanded_card_tags_container;
      ChipGroup expandedCardTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedCardTagsContainer == null) {
        break missingId;
      }

      id = R.id.expanded_card_view;
      ConstraintLayout expandedCardView = ViewBindings.findChildViewById(rootView, id);
      if (expandedCardView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast; a different root type throws
      // ClassCastException after all four lookups succeed.
      return new FragmentExpandedCardBinding((NestedScrollView) rootView, expandedCardHeader,
          expandedCardListView, expandedCardTagsContainer, expandedCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
