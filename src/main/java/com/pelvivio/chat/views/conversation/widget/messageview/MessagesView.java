/*
 * Wraps a MessagesListView inside the inflated messages layout, and each public method passes
 * straight through to that list. init sets NoMessagesView as the list's empty view, so it shows
 * whenever the adapter is empty. It then calls the list's init, which creates the adapter that the
 * delegated methods rely on. Only the attribute constructor exists, so the view can be built only
 * with an AttributeSet, as XML inflation supplies.
 */
package com.pelvivio.chat.views.conversation.widget.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pelvivio.chat.R;

import com.pelvivio.chat.database.entities.RecentMessage;

import app.messaging2.ContactRequest;

import java.util.List;

public class MessagesView extends LinearLayout {

	private MessagesListView listView;

	public MessagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.messages_layout, this, true);
		NoMessagesView emptyView = layout.findViewById(R.ViewId.messages_list_no_messages_view);
		listView = layout.findViewById(R.ViewId.messages_paged_list_view);
		listView.setEmptyView(emptyView);
		// Must run once, before any of the delegating methods, since the list has no adapter until
		// then.
		listView.init();
	}

	/**
	 * True when the list's last scroll reported more items than its adapter holds.
	 */
	public boolean hasUnloadedItems() {
		return listView.hasUnloadedItems();
	}

	public Object getItem(int position) {
		return listView.getItem(position);
	}

	/**
	 * The inner list shows the pending requests first and resets its header.
	 */
	public void onLoadComplete(List<ContactRequest> result) {
		listView.onLoadComplete(result);
	}

	/**
	 * true swaps the loading footer for the bottom view, while false lets the next scroll to the
	 * end request more.
	 */
	public void setHasMore(boolean hasMore) {
		listView.setHasMore(hasMore);
	}

	public void setMessages(List<RecentMessage> messages) {
		listView.setMessages(messages);
	}

	/**
	 * Row clicks go to the list itself, apart from the delete path the adapter drives.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setOnItemDeleteClickListener(MessagesListView.ItemDeleteListener listener) {
		listView.setOnItemDeleteClickListener(listener);
	}

	public void setOnLoadMoreListener(MessagesListView.LoadMoreListener listener) {
		listView.setOnLoadMoreListener(listener);
	}

	public void setOnLoadRemoteListener(MessagesListView.LoadRemoteListener listener) {
		listView.setOnLoadRemoteListener(listener);
	}

	public void setOnRequestAcceptListener(MessageListAdapter.OnAcceptRequestListener listener) {
		listView.setRequestAcceptListener(listener);
	}

	public void setOnRequestIgnoreListener(MessageListAdapter.OnIgnoreRequestListener listener) {
		listView.setRequestIgnoreListener(listener);
	}
}
