/*
 * Wraps the message list screen layout in an object holding a typed reference to each of its six
 * required child views, plus the RelativeLayout root. Both inflate methods load the layout and
 * pass the root to bind. bind looks the children up in a fixed order and either builds the binding
 * or throws, naming the first absent id. All fields are final and set once in the private
 * constructor, so the object only mirrors the views found at bind time.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.views.conversation.widget.LoginErrorView;
import com.pelvivio.chat.views.conversation.widget.NetworkStatusView;
import com.pelvivio.chat.views.conversation.widget.messageview.MessagesView;
import com.pelvivio.chat.views.conversation.widget.searchmessageview.SearchMessageResultsView;
import com.pelvivio.chat.views.widget.ACSearchView;

public final class FragmentMessagesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoginErrorView loginErrorLayout;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final MessagesView messagesListMessagesLayout;

  @NonNull
  public final NetworkStatusView networkWarningLayout;

  @NonNull
  public final SearchMessageResultsView searchMessagesLayout;

  @NonNull
  public final ACSearchView searchViewInMessageList;

  private FragmentMessagesListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoginErrorView loginErrorLayout, @NonNull ProgressBar loginProgressBar,
      @NonNull MessagesView messagesListMessagesLayout,
      @NonNull NetworkStatusView networkWarningLayout,
      @NonNull SearchMessageResultsView searchMessagesLayout,
      @NonNull ACSearchView searchViewInMessageList) {
    this.rootView = rootView;
    this.loginErrorLayout = loginErrorLayout;
    this.loginProgressBar = loginProgressBar;
    this.messagesListMessagesLayout = messagesListMessagesLayout;
    this.networkWarningLayout = networkWarningLayout;
    this.searchMessagesLayout = searchMessagesLayout;
    this.searchViewInMessageList = searchViewInMessageList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root matching layout params. The root is added to the
    // parent on the next line only when attachToParent is true, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id at the view that
    // was missing. Lookups run in a fixed order, so only the first absence is reported even if
    // several views are gone.
    missingId: {
      id = R.id.login_error_layout;
      // The result type comes from the variable, so a view that has this id but is of another
      // class makes the assignment throw ClassCastException rather than return null.
      LoginErrorView loginErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorLayout == null) {
        break missingId;
      }

      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.messages_list_messages_layout;
      MessagesView messagesListMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesListMessagesLayout == null) {
        break missingId;
      }

      id = R.id.network_warning_layout;
      NetworkStatusView networkWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkWarningLayout == null) {
        break missingId;
      }

      id = R.id.search_messages_layout;
      SearchMessageResultsView searchMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchMessagesLayout == null) {
        break missingId;
      }

      id = R.id.searchViewInMessageList;
      ACSearchView searchViewInMessageList = ViewBindings.findChildViewById(rootView, id);
      if (searchViewInMessageList == null) {
        break missingId;
      }

      // All six children were found at this point. The root is cast to RelativeLayout, so a layout
      // whose top view is another class throws ClassCastException here.
      return new FragmentMessagesListBinding((RelativeLayout) rootView, loginErrorLayout,
          loginProgressBar, messagesListMessagesLayout, networkWarningLayout, searchMessagesLayout,
          searchViewInMessageList);
    }
    // getResourceName gives a "package:type/entry" name for the message, e.g.
    // "com.pelvivio.chat:id/login_progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
