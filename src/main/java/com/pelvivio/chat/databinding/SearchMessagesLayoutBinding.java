/*
 * Holds typed references to six child views: two ImageViews, two TextViews, a nested LinearLayout
 * and a SearchMessagesListView, all under a LinearLayout root. inflate creates the layout and
 * passes it to bind, which resolves each child by id in declaration order and either returns the
 * wrapper or throws a NullPointerException naming the first id not found.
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
import com.pelvivio.chat.views.conversation.widget.searchmessageview.SearchMessagesListView;

public final class SearchMessagesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView angleRightImageView;

  @NonNull
  public final ImageView searchContactsImageView;

  @NonNull
  public final TextView searchContactsKeywordsTextView;

  @NonNull
  public final LinearLayout searchContactsLabelLayout;

  @NonNull
  public final TextView searchMessagesEmptyView;

  @NonNull
  public final SearchMessagesListView searchMessagesListView;

  private SearchMessagesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView angleRightImageView, @NonNull ImageView searchContactsImageView,
      @NonNull TextView searchContactsKeywordsTextView,
      @NonNull LinearLayout searchContactsLabelLayout, @NonNull TextView searchMessagesEmptyView,
      @NonNull SearchMessagesListView searchMessagesListView) {
    this.rootView = rootView;
    this.angleRightImageView = angleRightImageView;
    this.searchContactsImageView = searchContactsImageView;
    this.searchContactsKeywordsTextView = searchContactsKeywordsTextView;
    this.searchContactsLabelLayout = searchContactsLabelLayout;
    this.searchMessagesEmptyView = searchMessagesEmptyView;
    this.searchMessagesListView = searchMessagesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMessagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMessagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params, and attaching happens
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_messages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMessagesLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the resource id of the missing child view.
    int id;
    // The id is set before each lookup, so a break leaves it on the missing view; because lookups
    // run top to bottom, a layout missing both the empty view and the list view reports only the
    // empty view's id.
    missingId: {
      id = R.id.angle_right_image_view;
      ImageView angleRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (angleRightImageView == null) {
        break missingId;
      }

      id = R.id.search_contacts_image_view;
      ImageView searchContactsImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsImageView == null) {
        break missingId;
      }

      id = R.id.search_contacts_keywords_text_view;
      TextView searchContactsKeywordsTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsKeywordsTextView == null) {
        break missingId;
      }

      id = R.id.search_contacts_label_layout;
      LinearLayout searchContactsLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsLabelLayout == null) {
        break missingId;
      }

      id = R.id.search_messages_empty_view;
      TextView searchMessagesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchMessagesEmptyView == null) {
        break missingId;
      }

      id = R.id.search_messages_list_view;
      // If the view with this id is of another class, the generic lookup's cast throws
      // ClassCastException instead of breaking out of the block.
      SearchMessagesListView searchMessagesListView = ViewBindings.findChildViewById(rootView, id);
      if (searchMessagesListView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, and the root itself must be a LinearLayout for
      // this cast to pass.
      return new SearchMessagesLayoutBinding((LinearLayout) rootView, angleRightImageView,
          searchContactsImageView, searchContactsKeywordsTextView, searchContactsLabelLayout,
          searchMessagesEmptyView, searchMessagesListView);
    }
    // Converts the numeric id into its resource name for the error text, so the message shows a
    // name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
