/*
 * Lists the contacts whose display name contains the typed text, ignoring case, for the search
 * results list. The filtered list starts empty, so nothing shows until getFilter().filter runs.
 * performFiltering scans the source list on the filter's worker thread. publishResults then runs
 * on the UI thread: it swaps in the matches, stores the lowercased query for name highlighting and
 * refreshes the list. getView binds each match through a recycled SearchViewHolder.
 */
package app.contacts.ui;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.dialog.SearchHighlighter;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

import java.util.ArrayList;

public class SearchContactsAdapter extends BaseAdapter implements Filterable {
    /**
     * Kept by reference from the caller and read at each filter pass, so later changes to that
     * list show up on the next filter.
     */
    private ArrayList<ContactItem> contacts;
    private ArrayList<ContactItem> filteredContacts;
    private Context context;
    /**
     * Lowercased query from the latest published result; null before the first one.
     */
    private String searchText;

    @SuppressWarnings("unused")
    public SearchContactsAdapter(Context inContext, ArrayList<ContactItem> inContacts) {
        super();

        filteredContacts = new ArrayList<>();
        context = inContext;
        contacts = inContacts;
    }

    @Override
    public int getCount() {
        return filteredContacts.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence inSearchText) {

                // Lowercasing both sides makes the match case-insensitive: the query "ANN" becomes
                // "ann" and matches "Joanne".
                String searchText = inSearchText.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                ArrayList<ContactItem> filteredMessages = new ArrayList<>();

                // An empty query yields an empty result, not the whole list; both branches store
                // the same new list.
                if (!searchText.isEmpty()) {
                    if (contacts != null && contacts.size() > 0) {
                        for (ContactItem i : contacts) {
                            if (i.getDisplayName().toLowerCase().contains(searchText)) {
                                filteredMessages.add(i);
                            }
                        }
                    }

                    filterResults.values = filteredMessages;
                } else {
                    filterResults.values = filteredMessages;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList.
                filteredContacts = (ArrayList<ContactItem>) filterResults.values;
                searchText = charSequence.toString().toLowerCase();
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int inPos) {
        return filteredContacts.get(inPos);
    }

    @Override
    public long getItemId(int inPos) {
        // The id is just the row position, so it changes whenever the filter result changes.
        return inPos;
    }

    @Override
    public View getView(int inPos, View inView, ViewGroup inViewGroup) {
        SearchViewHolder holder;

        // Child views are inflated and cached only for a fresh row; recycled rows reuse the holder
        // from their tag.
        if (inView == null) {
            inView = LayoutInflater.from(context).inflate(R.layout.search_contacts_item, inViewGroup, false);
            holder = new SearchViewHolder();
            holder.nameView = inView.findViewById(R.id.contact_name);
            holder.descriptionView = inView.findViewById(R.id.contact_description);
            holder.emailView = inView.findViewById(R.id.contact_email);
            holder.avatarView = inView.findViewById(R.id.contact_headshot);
            inView.setTag(holder);
        } else {
            holder = (SearchViewHolder) inView.getTag();
        }

        ContactItem selectedContact = filteredContacts.get(inPos);

        holder.avatarView.setAvatar(selectedContact.getDisplayName(), selectedContact.getPhoneNumber());
        holder.avatarView.setTag(selectedContact.getPhoneNumber());
        Spannable name = SearchHighlighter.highlight(context, selectedContact.getDisplayName(), searchText, R.color.search_messages_high_light_blue);
        holder.nameView.setText(name);

        String description = selectedContact.getLocation();

        // The description is hidden when the location is null so a recycled row shows no stale
        // text; the title below follows the same rule in the email view.
        if (description != null) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(description);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        String email = selectedContact.getTitle();

        if (email != null) {
            holder.emailView.setVisibility(View.VISIBLE);
            holder.emailView.setText(email);
        } else {
            holder.emailView.setVisibility(View.GONE);
        }

        return inView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public class SearchViewHolder {
        TextView nameView;
        TextView descriptionView;
        TextView emailView;
        AvatarImageView avatarView;
    }
}
