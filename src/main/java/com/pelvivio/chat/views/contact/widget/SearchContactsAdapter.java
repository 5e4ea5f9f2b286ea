/*
 * Lists contacts that match a typed query and highlights the match. The Filter it returns checks
 * the original list in performFiltering, which Android runs on a worker thread. publishResults,
 * which runs on the UI thread, swaps in the result list, stores the lowercased query and refreshes
 * the views. getCount, getItem and getView all read the filtered list, so nothing is shown until a
 * filter has published results.
 */
package com.pelvivio.chat.views.contact.widget;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.pelvivio.chat.views.utils.StringUtil;

import java.util.ArrayList;

public class SearchContactsAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private ArrayList<ContactItem> filteredContactsList = new ArrayList<>();
    /**
     * Holds the list reference given by the caller. Filtering reads it but never changes it.
     */
    private ArrayList<ContactItem> originContactsList;
    /**
     * Last lowercased query, written when results are published and read in getView for highlighting.
     */
    private String queryText;

    public class ContactViewHolder {
        TextView name;
        TextView description;
        TextView email;
        AvatarImageView avatar;
    }

    public SearchContactsAdapter(Context mContext, ArrayList<ContactItem> contactItemsList) {
        context = mContext;
        originContactsList = contactItemsList;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call, but all of them write to this adapter's shared
        // fields when they publish.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString().toLowerCase();

                FilterResults filterResults = new FilterResults();
                ArrayList<ContactItem> resultsList = new ArrayList<ContactItem>();
                // Matching is a case-insensitive substring test on the display name. For example,
                // the query "An" becomes "an" and matches "Dan" and "Anna" but not "Bob". An empty
                // query returns an empty list, so no contacts are shown.
                if (!query.isEmpty()) {
                    if (originContactsList != null && originContactsList.size() > 0) {
                        for (ContactItem contactItem : originContactsList) {
                            if (contactItem.getDisplayName().toLowerCase().contains(query)) {
                                resultsList.add(contactItem);
                            }
                        }
                    }
                    filterResults.values = resultsList;
                } else {
                    filterResults.values = resultsList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                queryText = charSequence.toString().toLowerCase();
                filteredContactsList = (ArrayList<ContactItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredContactsList.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredContactsList.get(position);
    }

    /**
     * Ids are positions in the current filtered list, so they change whenever a new filter result
     * is published.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.search_contacts_item, parent, false);

            holder = new ContactViewHolder();
            holder.name = convertView.findViewById(R.id.contact_name);
            holder.description = convertView.findViewById(R.id.contact_description);
            holder.email = convertView.findViewById(R.id.contact_email);
            holder.avatar = convertView.findViewById(R.id.contact_headshot);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        ContactItem Item = filteredContactsList.get(position);
        holder.avatar.setImage(Item.getDisplayName(), Item.getHeadshotUrl());
        holder.avatar.setTag(Item.getHeadshotUrl());

        // The name is highlighted using the stored lowercased query, so rows bound before the
        // first publish get a null query.
        Spannable formattedText = StringUtil.getHighlightedString(context, Item.getDisplayName(),
                queryText, R.color.search_messages_high_light_blue);
        holder.name.setText(formattedText);

        // Description and email are hidden when they are null, so a recycled row never shows
        // values left over from another contact.
        String contactDescription = Item.getLocation();
        if (contactDescription != null) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(contactDescription);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        String contactEmailAddress = Item.getEmailAddress();
        if (contactEmailAddress != null) {
            holder.email.setVisibility(View.VISIBLE);
            holder.email.setText(contactEmailAddress);
        } else {
            holder.email.setVisibility(View.GONE);
        }

        return convertView;
    }
}
