/*
 * Binds one contact row in search results: a headshot, name, email and description text under a
 * LinearLayout root. inflate creates search_contacts_item and hands the root to bind. bind finds
 * the four children by id and throws a NullPointerException with the resource name of the first
 * one missing. Only after all four are found is the root cast and the binding built.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * Implements RootViewProvider so list code can get the row's root through getRoot.
 */
public final class SearchContactsItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contactDescription;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final AvatarImageView contactHeadshot;

  @NonNull
  public final TextView contactName;

  /**
   * Private and reached only from bind. Three parameters are TextViews, so their order must match
   * the call in bind exactly.
   */
  private SearchContactsItemBinding(@NonNull LinearLayout root,
      @NonNull TextView contactDescription, @NonNull TextView contactEmail,
      @NonNull AvatarImageView contactHeadshot, @NonNull TextView contactName) {
    this.root = root;
    this.contactDescription = contactDescription;
    this.contactEmail = contactEmail;
    this.contactHeadshot = contactHeadshot;
    this.contactName = contactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment follows, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContactsItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order is description, email, headshot, name. For example, if email and name are both
    // missing, only contact_email is reported.
    missingId: {
      id = R.ViewId.contact_description;
      TextView contactDescription = ViewFinder.findViewByIdRecursive(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.ViewId.contact_email;
      TextView contactEmail = ViewFinder.findViewByIdRecursive(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.ViewId.contact_headshot;
      AvatarImageView contactHeadshot = ViewFinder.findViewByIdRecursive(rootView, id);
      if (contactHeadshot == null) {
        break missingId;
      }

      id = R.ViewId.contact_name;
      TextView contactName = ViewFinder.findViewByIdRecursive(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This is checked only once all
      // lookups pass.
      return new SearchContactsItemBinding((LinearLayout) rootView, contactDescription,
          contactEmail, contactHeadshot, contactName);
    }
    // The failed step's id is resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
