/*
 * Binds the contacts picker screen: a linear-layout root with an add-contact row, an avatar strip
 * with a selected-count label, a contacts list with an alphabet index and a pinned header, a
 * search widget, a loading spinner, and a search results list with its empty label. inflate
 * creates the layout detached, optionally adds it to a parent, and passes it to bind. bind fetches
 * all thirteen children in a fixed order and wraps the pinned header in its own binding. It then
 * either returns a complete binding or throws, naming the first child it could not find.
 */
package app.databinding;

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
   * A nested binding, not a view. It wraps the view found under contacts_pinned_header_list_view,
   * so that layout's children are reached through this binding rather than looked up again here.
   */
  @NonNull
  public final ContactsPinnedHeaderListViewBinding contactsPinnedHeader;

  @NonNull
  public final ACSearchView contactsSearchView;

  @NonNull
  public final ProgressBar loadingContactsProgress;

  /**
   * Not a child lookup: bind sets it to the root itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView searchContactsEmptyView;

  @NonNull
  public final LinearLayout searchContactsLayout;

  @NonNull
  public final ListView searchContactsListView;

  /**
   * Parameter rootLayout is stored in field rootContainer. Arguments are positional, so any change
   * to the field set must keep this parameter order in step with the call in bind.
   */
  private ActivityContactsPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addContactIcon, @NonNull LinearLayout addContactLayout,
      @NonNull AlphabetListView alphabetListView, @NonNull LinearLayout avatarScrollLayout,
      @NonNull AvatarHorizontalScrollView avatarScrollView,
      @NonNull TextView avatarSelectedNumber, @NonNull LinearLayout contactsListLayout,
      @NonNull ContactsPinnedHeaderListViewBinding contactsPinnedHeader,
      @NonNull ACSearchView contactsSearchView, @NonNull ProgressBar loadingContactsProgress,
      @NonNull LinearLayout rootLayout, @NonNull TextView searchContactsEmptyView,
      @NonNull LinearLayout searchContactsLayout, @NonNull ListView searchContactsListView) {
    this.rootView = rootView;
    this.addContactIcon = addContactIcon;
    this.addContactLayout = addContactLayout;
    this.alphabetListView = alphabetListView;
    this.avatarScrollLayout = avatarScrollLayout;
    this.avatarScrollView = avatarScrollView;
    this.avatarSelectedNumber = avatarSelectedNumber;
    this.contactsListLayout = contactsListLayout;
    this.contactsPinnedHeader = contactsPinnedHeader;
    this.contactsSearchView = contactsSearchView;
    this.loadingContactsProgress = loadingContactsProgress;
    this.rootContainer = rootLayout;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here and attaching happens below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contacts_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsPickerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // The thirteen lookups run in a fixed order. If both avatar_scroll_view and
    // search_contacts_list_view are missing, only avatar_scroll_view is reported, because the
    // first break ends the block.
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
      // Fetched as a plain View because only its nested binding is kept. A null here breaks out
      // before that binding's bind is called.
      View contactsPinnedHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactsPinnedHeader == null) {
        break missingId;
      }
      ContactsPinnedHeaderListViewBinding binding_contactsPinnedHeader = ContactsPinnedHeaderListViewBinding.bind(contactsPinnedHeader);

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

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once the ten lookups before it have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      // rootLayout and the cast rootView are the same object. It is passed twice so the root fills
      // both rootView and rootContainer.
      return new ActivityContactsPickerBinding((LinearLayout) rootView, addContactIcon,
          addContactLayout, alphabetListView, avatarScrollLayout, avatarScrollView,
          avatarSelectedNumber, contactsListLayout, binding_contactsPinnedHeader,
          contactsSearchView, loadingContactsProgress, rootLayout, searchContactsEmptyView,
          searchContactsLayout, searchContactsListView);
    }
    // id is the first missing child's id, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
