/*
 * ListView that owns its own SearchMessagesListViewAdapter. initAdapter must be called once before
 * setResults, which hands the results and keywords to that adapter and then notifies it so the
 * rows redraw.
 */
package com.pelvivio.chat.views.conversation.widget.searchmessageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.pelvivio.chat.database.entities.RecentMessage;

import java.util.List;



public class SearchMessagesListView extends ListView {

    private SearchMessagesListViewAdapter adapter;

    public SearchMessagesListView(Context context) {
        super(context);
    }

    public SearchMessagesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMessagesListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * None of the constructors create the adapter. The owning view calls this after inflation.
     */
    public void initAdapter() {
        adapter = new SearchMessagesListViewAdapter(getContext());
        setAdapter(adapter);
    }

    public void setResults(List<RecentMessage> results, String keywords) {
        adapter.updateMessages(results, keywords);
        // The notify call after the update is what makes the list rebind its rows.
        adapter.notifyDataSetChanged();
    }
}
