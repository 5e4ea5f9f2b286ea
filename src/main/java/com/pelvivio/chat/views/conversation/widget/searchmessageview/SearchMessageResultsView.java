/*
 * Compound view that inflates the message-search layout and wires a results list, its empty view,
 * and a search-contacts row that shows the current keywords. The keywords label also serves as the
 * search term: setSearchResults reads it back and passes it to the list together with the results.
 * setSearchContactsKeywords must therefore run before setSearchResults for the rows to use the
 * current term. Item and row clicks are forwarded to the list and to the contacts row.
 */
package com.pelvivio.chat.views.conversation.widget.searchmessageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.database.entities.RecentMessage;
import app.dialog.IconGlyph;

import com.pelvivio.chat.R;
import com.joanzapata.iconify.IconDrawable;

import java.util.List;

public class SearchMessageResultsView extends LinearLayout {
    private SearchMessagesListView messagesListView;

    private LinearLayout searchContactsLayout;
    private TextView keywordsText;

    public SearchMessageResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context c) {
        // attachToRoot is true, so the inflated children are added directly to this LinearLayout.
        View view = LayoutInflater.from(c).inflate(R.layout.search_messages_layout, this, true);

        messagesListView = view.findViewById(R.ViewId.search_messages_list_view);
        // Creates the adapter that setSearchResults depends on. It has to run before any results
        // are set.
        messagesListView.initAdapter();
        View emptyView = view.findViewById(R.ViewId.search_messages_empty_view);
        // The ListView shows this view whenever the adapter has no rows.
        messagesListView.setEmptyView(emptyView);

        searchContactsLayout = view.findViewById(R.ViewId.search_contacts_label_layout);
        keywordsText = view.findViewById(R.ViewId.search_contacts_keywords_text_view);
        ImageView personIcon = view.findViewById(R.ViewId.search_contacts_image_view);
        // Both icons are font glyph drawables tinted from color resources.
        personIcon.setImageDrawable(new IconDrawable(getContext(), IconGlyph.ic_people_r).colorRes(R.color.search_contacts_gray));

        ImageView angleRightIcon = view.findViewById(R.ViewId.angle_right_image_view);
        angleRightIcon.setImageDrawable(new IconDrawable(getContext(), IconGlyph.ic_angle_right).colorRes(R.color.dark_gray));

    }

    public void setSearchResults(List<RecentMessage> results) {

        // Keywords come from the label's current text, not from a separate field.
        messagesListView.setResults(results, keywordsText.getText().toString());
    }

    public String getSearchedKeywords() {
        return keywordsText.getText().toString();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        messagesListView.setOnItemClickListener(listener);
    }

    public void setSearchContactsClicked(View.OnClickListener listener) {
        searchContactsLayout.setOnClickListener(listener);
    }

    public void setSearchContactsKeywords(String searchText) {
        keywordsText.setText(searchText);
    }

    public void setSearchMessagesListTextFilterEnabled(boolean enabled) {
        messagesListView.setTextFilterEnabled(enabled);
    }
}
