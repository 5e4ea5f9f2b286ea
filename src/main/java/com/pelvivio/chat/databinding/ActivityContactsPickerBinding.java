/*
 * Inflates and binds the contacts picker layout, a LinearLayout root with thirteen looked-up
 * children, among them an AlphabetListView, an AvatarHorizontalScrollView, a ListView and a
 * ProgressBar. inflate builds a detached root, optionally adds it to parent, and calls bind. bind
 * looks up the thirteen ids in a fixed order and keeps each result in a public final field. One of
 * them is an included layout: bind finds it as a plain View and wraps it in
 * ContactsPinnedHeaderListViewBinding, so callers reach its children through that nested binding.
 * The first id not found ends the lookup with a NullPointerException naming that resource.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AlphabetListView;
import com.pelvivio.chat.views.contact.widget.AvatarHorizontalScrollView;
import com.pelvivio.chat.views.widget.ACSearchView;

public final class ActivityContactsPickerBinding implements ViewBinding {
  /**
   * The root as cast in bind; it is the view getRoot returns, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addContactIcon;

  @NonNull
  public final LinearLayout addContactLayout;

  @NonNull
  public final AlphabetListView alphabetListView;

  @NonNull
  public final LinearLayout avatarScrollLayout;

  @NonNull
  public final AvatarHorizontalScrollView avatarScrollView;

  @NonNull
  public final TextView avatarSelectedNumber;

  @NonNull
  public final LinearLayout contactsListLayout;

  /**
   * Holds a binding for an included layout instead of a view, so that layout's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final ContactsPinnedHeaderListViewBinding contactsPinnedHeaderListView;

  @NonNull
  public final ACSearchView contactsSearchView;

  @NonNull
  public final ProgressBar loadingContactsProgress;

  @NonNull
  public final TextView searchContactsEmptyView;

  @NonNull
  public final LinearLayout searchContactsLayout;

  @NonNull
  public final ListView searchContactsListView;

  /**
   * Private so that instances come only from bind, after every required view has been found
   * non-null.
   */
  private ActivityContactsPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addContactIcon, @NonNull LinearLayout addContactLayout,
      @NonNull AlphabetListView alphabetListView, @NonNull LinearLayout avatarScrollLayout,
      @NonNull AvatarHorizontalScrollView avatarScrollView, @NonNull TextView avatarSelectedNumber,
      @NonNull LinearLayout contactsListLayout,
      @NonNull ContactsPinnedHeaderListViewBinding contactsPinnedHeaderListView,
      @NonNull ACSearchView contactsSearchView, @NonNull ProgressBar loadingContactsProgress,
      @NonNull TextView searchContactsEmptyView, @NonNull LinearLayout searchContactsLayout,
      @NonNull ListView searchContactsListView) {
    this.rootView = rootView;
    this.addContactIcon = addContactIcon;
    this.addContactLayout = addContactLayout;
    this.alphabetListView = alphabetListView;
    this.avatarScrollLayout = avatarScrollLayout;
    this.avatarScrollView = avatarScrollView;
    this.avatarSelectedNumber = avatarSelectedNumber;
    this.contactsListLayout = contactsListLayout;
    this.contactsPinnedHeaderListView = contactsPinnedHeaderListView;
    this.contactsSearchView = contactsSearchView;
    this.loadingContactsProgress = loadingContactsProgress;
    this.searchContactsEmptyView = searchContactsEmptyView;
    this.searchContactsLayout = searchContactsLayout;
    this.searchContactsListView = searchContactsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. A non-null parent still supplies
    // layout params, and the separate addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contacts_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_contact_icon;
      ImageView addContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (addContactIcon == null) {
        break missingId;
      }

      id = R.id.add_contact_layout;
      LinearLayout addContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContactLayout == null) {
        break missingId;
      }

      id = R.id.alphabet_list_view;
      AlphabetListView alphabetListView = ViewBindings.findChildViewById(rootView, id);
      if (alphabetListView == null) {
        break missingId;
      }

      id = R.id.avatar_scroll_layout;
      LinearLayout avatarScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarScrollLayout == null) {
        break missingId;
      }

      id = R.id.avatar_scroll_view;
      AvatarHorizontalScrollView avatarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (avatarScrollView == null) {
        break missingId;
      }

      id = R.id.avatar_selected_number;
      TextView avatarSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectedNumber == null) {
        break missingId;
      }

      id = R.id.contacts_list_layout;
      LinearLayout contactsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsListLayout == null) {
        break missingId;
      }

      id = R.id.contacts_pinned_header_list_view;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // contents are bound by the nested binding on the next line.
      View contactsPinnedHeaderListView = ViewBindings.findChildViewById(rootView, id);
      if (contactsPinnedHeaderListView == null) {
        break missingId;
      }
      // The nested bind runs before contacts_search_view and the later ids are checked, so
      // anything it throws surfaces ahead of their absence.
      ContactsPinnedHeaderListViewBinding binding_contactsPinnedHeaderListView = ContactsPinnedHeaderListViewBinding.bind(contactsPinnedHeaderListView);

      id = R.id.contacts_search_view;
      ACSearchView contactsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (contactsSearchView == null) {
        break missingId;
      }

      id = R.id.loading_contacts_progress;
      ProgressBar loadingContactsProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingContactsProgress == null) {
        break missingId;
      }

      id = R.id.search_contacts_empty_view;
      TextView searchContactsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsEmptyView == null) {
        break missingId;
      }

      id = R.id.search_contacts_layout;
      LinearLayout searchContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsLayout == null) {
        break missingId;
      }

      id = R.id.search_contacts_list_view;
      ListView searchContactsListView = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsListView == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; a different root passes all
      // thirteen lookups and then fails here with a ClassCastException.
      return new ActivityContactsPickerBinding((LinearLayout) rootView, addContactIcon,
          addContactLayout, alphabetListView, avatarScrollLayout, avatarScrollView,
          avatarSelectedNumber, contactsListLayout, binding_contactsPinnedHeaderListView,
          contactsSearchView, loadingContactsProgress, searchContactsEmptyView,
          searchContactsLayout, searchContactsListView);
    }
    // For example, if add_contact_icon and alphabet_list_view are both missing, the block is left
    // at the first check. id still holds add_contact_icon, so only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
