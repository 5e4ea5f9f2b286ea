/*
 * Wraps a layout whose root is itself the pinned header list view, so no child lookup happens.
 * bind only null-checks and casts the root, and both fields end up referring to the same view
 * object.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.PinnedHeaderListView;

public final class ContactsPinnedHeaderListViewBinding implements ViewBinding {
  @NonNull
  private final PinnedHeaderListView rootView;

  /**
   * The same object as rootView, kept under a named field for callers.
   */
  @NonNull
  public final PinnedHeaderListView contactsPinnedHeaderListView;

  private ContactsPinnedHeaderListViewBinding(@NonNull PinnedHeaderListView rootView,
      @NonNull PinnedHeaderListView contactsPinnedHeaderListView) {
    this.rootView = rootView;
    this.contactsPinnedHeaderListView = contactsPinnedHeaderListView;
  }

  @Override
  @NonNull
  public PinnedHeaderListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsPinnedHeaderListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, so bind receives the list view itself; attaching with a null parent
   * throws a NullPointerException.
   */
  @NonNull
  public static ContactsPinnedHeaderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_pinned_header_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no child ids to check, so failures here are only a null root or a root that is not a
   * PinnedHeaderListView (ClassCastException).
   */
  @NonNull
  public static ContactsPinnedHeaderListViewBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root as a NullPointerException with the message rootView,
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the named view, so it is cast rather than looked up by id.
    PinnedHeaderListView contactsPinnedHeaderListView = (PinnedHeaderListView) rootView;

    return new ContactsPinnedHeaderListViewBinding((PinnedHeaderListView) rootView,
        contactsPinnedHeaderListView);
  }
}
