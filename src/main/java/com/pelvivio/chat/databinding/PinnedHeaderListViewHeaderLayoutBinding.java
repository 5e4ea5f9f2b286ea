/*
 * Wraps a layout whose root is itself a single TextView, so the header field and getRoot return
 * the same view. Inflation never attaches during the inflater call; the view is added to the
 * parent afterwards if asked, then bind builds the wrapper.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvivio.chat.R;

public final class PinnedHeaderListViewHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView pinnedHeaderListViewHeader;

  private PinnedHeaderListViewHeaderLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView pinnedHeaderListViewHeader) {
    this.rootView = rootView;
    this.pinnedHeaderListViewHeader = pinnedHeaderListViewHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinnedHeaderListViewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinnedHeaderListViewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params suit it, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pinned_header_list_view_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinnedHeaderListViewHeaderLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the header itself, and a root that is not a TextView fails this cast with
    // ClassCastException.
    TextView pinnedHeaderListViewHeader = (TextView) rootView;

    return new PinnedHeaderListViewHeaderLayoutBinding((TextView) rootView,
        pinnedHeaderListViewHeader);
  }
}
