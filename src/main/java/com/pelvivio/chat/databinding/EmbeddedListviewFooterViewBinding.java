/*
 * Turns the list footer layout into an object with typed references to its image view, its text
 * view and its root layout. Both inflate methods load the layout and hand the root to bind. bind
 * finds the two children by id and builds the object, or throws if either is absent.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

public final class EmbeddedListviewFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView membersListViewFooterImageView;

  @NonNull
  public final LinearLayout membersListViewFooterLayout;

  @NonNull
  public final TextView membersListViewFooterTextView;

  private EmbeddedListviewFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView membersListViewFooterImageView,
      @NonNull LinearLayout membersListViewFooterLayout,
      @NonNull TextView membersListViewFooterTextView) {
    this.rootView = rootView;
    this.membersListViewFooterImageView = membersListViewFooterImageView;
    this.membersListViewFooterLayout = membersListViewFooterLayout;
    this.membersListViewFooterTextView = membersListViewFooterTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedListviewFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are dropped and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedListviewFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root layout params from that parent
    // without adding it. Adding happens next only when asked, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.embedded_listview_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedListviewFooterViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    missingId: {
      id = R.id.members_list_view_footer_image_view;
      ImageView membersListViewFooterImageView = ViewBindings.findChildViewById(rootView, id);
      if (membersListViewFooterImageView == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root LinearLayout itself fills this
      // field and is the same object as rootView.
      LinearLayout membersListViewFooterLayout = (LinearLayout) rootView;

      id = R.id.members_list_view_footer_text_view;
      TextView membersListViewFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (membersListViewFooterTextView == null) {
        break missingId;
      }

      return new EmbeddedListviewFooterViewBinding((LinearLayout) rootView,
          membersListViewFooterImageView, membersListViewFooterLayout, membersListViewFooterTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
