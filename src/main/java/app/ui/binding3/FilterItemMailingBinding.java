/*
 * Wraps the filter_item_mailing layout, whose root is itself a MailingFilterView, so no children
 * are looked up. bind casts the given view and stores it twice, as root and as filterView, so both
 * names refer to the same object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.MailingFilterView;

public final class FilterItemMailingBinding implements ViewBinding {
  @NonNull
  private final MailingFilterView root;

  @NonNull
  public final MailingFilterView filterView;

  private FilterItemMailingBinding(@NonNull MailingFilterView root,
      @NonNull MailingFilterView filterView) {
    this.root = root;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public MailingFilterView getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemMailingBinding bind(@NonNull View rootView) {
    // The explicit check reports rootView by name, because a null would pass the cast below
    // silently and only fail later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws ClassCastException here.
    MailingFilterView filterView = (MailingFilterView) rootView;

    return new FilterItemMailingBinding(filterView, filterView);
  }

  @NonNull
  public static FilterItemMailingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FilterItemMailingBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.filter_item_mailing, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
