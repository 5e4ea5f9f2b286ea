/*
 * Binds the message search layout: a contacts label row holding two images and a keyword text
 * view, a results list of type SearchMessagesListView, and a separate text view for the empty
 * case. inflate builds search_messages_layout and passes the root to bind. bind finds six children
 * by id in a fixed order and builds the binding from them and the root cast to LinearLayout. A
 * missing child makes bind throw a NullPointerException naming its resource, and no binding is
 * returned.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.conversation.widget.searchmessageview.SearchMessagesListView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * Implements RootViewProvider, and getRoot narrows the return type to LinearLayout.
 */
public final class SearchMessagesBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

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

  /**
   * Private, so bind is the only caller. The two ImageViews and the two plain TextViews share
   * types, so their order must match the call in bind or views would land in the wrong fields
   * without a compile error.
   */
  private SearchMessagesBinding(@NonNull LinearLayout root, @NonNull ImageView angleRightImageView,
      @NonNull ImageView searchContactsImageView,
      @NonNull TextView searchContactsKeywordsTextView,
      @NonNull LinearLayout searchContactsLabelLayout,
      @NonNull TextView searchMessagesEmptyView,
      @NonNull SearchMessagesListView searchMessagesListView) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static SearchMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false produce a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only shapes the layout params, and
    // the root is added in the next step if requested.
    View root = inflater.inflate(R.layout.search_messages_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMessagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id and searches, and a null breaks out to the throw. If, say, the label
    // layout and the list are both absent, the message names search_contacts_label_layout, the
    // earlier of the two.
    missingId: {
      id = R.ViewId.angle_right_image_view;
      ImageView angleRightImageView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (angleRightImageView == null) {
        break missingId;
      }

      id = R.ViewId.search_contacts_image_view;
      ImageView searchContactsImageView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchContactsImageView == null) {
        break missingId;
      }

      id = R.ViewId.search_contacts_keywords_text_view;
      TextView searchContactsKeywordsTextView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchContactsKeywordsTextView == null) {
        break missingId;
      }

      id = R.ViewId.search_contacts_label_layout;
      LinearLayout searchContactsLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchContactsLabelLayout == null) {
        break missingId;
      }

      id = R.ViewId.search_messages_empty_view;
      TextView searchMessagesEmptyView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchMessagesEmptyView == null) {
        break missingId;
      }

      // The results list is the last lookup, so reaching the return means all six children were
      // found.
      id = R.ViewId.search_messages_list_view;
      SearchMessagesListView searchMessagesListView = ViewFinder.findViewByIdRecursive(rootView, id);
      if (searchMessagesListView == null) {
        break missingId;
      }

      // The root cast runs only after all lookups and throws ClassCastException for a root that is
      // not a LinearLayout.
      return new SearchMessagesBinding((LinearLayout) rootView, angleRightImageView,
          searchContactsImageView, searchContactsKeywordsTextView, searchContactsLabelLayout,
          searchMessagesEmptyView, searchMessagesListView);
    }
    // The id left from the failed step becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
