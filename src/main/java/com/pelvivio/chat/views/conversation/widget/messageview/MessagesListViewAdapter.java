/*
 * Backs a list that shows pending contact requests first, followed by recent conversations, as one
 * sequence of rows. Positions below the request count map straight into pendingRequests, and later
 * positions are shifted down into messagesList. The two kinds of row use separate layouts and view
 * types. Request rows are inflated fresh on every bind, while message rows are recycled through a
 * ViewHolder stored in the view's tag. Taps on accept, ignore or delete report the adapter
 * position back through the three listener interfaces, which callers register with the setters.
 */
package com.pelvivio.chat.views.conversation.widget.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.database.entities.RecentMessage;
import app.messaging2.ContactRequest;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import app.dialog.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class MessagesListViewAdapter extends BaseAdapter {

    /**
     * Both lists are owned by the adapter; the update methods copy entries into them, so later
     * changes to the caller's lists do not show here.
     */
    private List<RecentMessage> messagesList = new ArrayList<>();
    private List<ContactRequest> pendingRequests = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    private OnItemDeleteClickListener onItemDeleteListener;
    private OnRequestAcceptListener requestAcceptListener;
    private OnRequestIgnoreListener requestIgnoreListener;

    public MessagesListViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Requests and messages form one list; for example, 2 requests and 5 messages give 7 rows.
        return messagesList.size() + pendingRequests.size();
    }

    @Override
    public Object getItem(int position) {
        // With 2 pending requests, position 1 returns request 1, and position 4 returns
        // messagesList entry 4 - 2 = 2.
        if (pendingRequests.size() > 0 && position < pendingRequests.size())
            return pendingRequests.get(position);
        else
            return messagesList.get(position - pendingRequests.size());
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves whenever either list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list keep request rows and message rows in separate recycle pools;
        // getItemViewType must only return 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a contact request and type 1 is a conversation, matching the split used by
        // getItem.
        if (position < pendingRequests.size())
            return 0;
        else
            return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0)
            return getPendingRequestView(position, convertView, parent);
        else
            return getMessageView(position, position - pendingRequests.size(), convertView, parent);
    }

    /**
     * convertView is ignored and a new row is inflated each time, so request rows are never
     * recycled and carry no ViewHolder tag.
     */
    private View getPendingRequestView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.messages_list_pending_request_item, parent, false);

        final AvatarImageView headshot = convertView.findViewById(R.id.avatar_item);
        final BadgeView unreadCountBadgeView = convertView.findViewById(R.id.unread_count_badge_view);
        final TextView nameLabel = convertView.findViewById(R.id.name_label);
        final TextView requestLabel = convertView.findViewById(R.id.request_label);
        final TextView acceptButton = convertView.findViewById(R.id.acceptButton);
        final TextView ignoreButton = convertView.findViewById(R.id.ignoreButton);
        final ProgressBar acceptProgressBar = convertView.findViewById(R.id.accept_progress_bar);
        final ProgressBar ignoreProgressBar = convertView.findViewById(R.id.ignore_progress_bar);

        ContactRequest contact = pendingRequests.get(position);

        String fullname = contact.getUser().getFirstName() + " " + contact.getUser().getLastName();

        headshot.setImage(fullname, contact.getUser().getHeadshotUrl());

        // Each request is shown as exactly one unread item.
        unreadCountBadgeView.setBadgeText(1);
        unreadCountBadgeView.setVisibility(View.VISIBLE);
        nameLabel.setText(fullname);
        requestLabel.setText(R.string.add_contact_request_string);

        // Accept dims its button, disables both buttons so neither can fire again, and shows the
        // accept spinner before reporting the position, which equals the index into
        // pendingRequests.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptButton.setAlpha(0.5f);
                acceptButton.setEnabled(false);
                ignoreButton.setEnabled(false);
                acceptProgressBar.setVisibility(View.VISIBLE);

                requestAcceptListener.onRequestAccept(position);
            }
        });
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptButton.setEnabled(false);
                ignoreButton.setEnabled(false);
                ignoreProgressBar.setVisibility(View.VISIBLE);

                // Ignoring from the row passes no reason.
                requestIgnoreListener.onRequestIgnore(position, null);
            }
        });

        return convertView;
    }

    /**
     * listViewPosition counts request rows and messageIndex does not; with 2 requests,
     * listViewPosition 3 pairs with messageIndex 1.
     */
    private View getMessageView(final int listViewPosition, int messageIndex, View convertView,
                                ViewGroup parent) {
        ViewHolder holder;

        // A view with no ViewHolder tag, such as an untagged request row, is inflated anew rather
        // than cast.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.messages_list_message_item, parent, false);

            holder.headshot = convertView.findViewById(R.id.avatar_item);
            holder.nameLabel = convertView.findViewById(R.id.name_label);
            holder.messageLabel = (TextView) convertView
                    .findViewById(R.id.message_label);
            holder.timestampLabel = (TextView) convertView
                    .findViewById(R.id.message_timestamp_label);
            holder.unreadCountBadgeView = (BadgeView) convertView
                    .findViewById(R.id.unread_count_badge_view);
            holder.delete = convertView.findViewById(R.id.message_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (messagesList != null) {
            RecentMessage recentMessage = messagesList.get(messageIndex);
            // A null entry returns the row without rebinding, so a recycled row keeps whatever it
            // last showed.
            if (recentMessage == null)
                return convertView;


            holder.headshot.setImage(recentMessage.getMessageFrom(), recentMessage.getHeadshotUrl());
            holder.nameLabel.setText(recentMessage.getMessageFrom());


            // The body line is hidden entirely when there is no message text, rather than shown
            // empty.
            if (recentMessage.getRecentMessageBody() != null) {
                holder.messageLabel.setText(recentMessage.getRecentMessageBody());
                holder.messageLabel.setVisibility(View.VISIBLE);
            } else {
                holder.messageLabel.setVisibility(View.GONE);
            }

            holder.timestampLabel.setText(RelativeDateFormat.formatDate(context,
                    recentMessage.getRecentMessageTimestamp()));

            int unreadMessageCount = recentMessage.getUnreadMessageCount();

            // A count of zero or less hides the badge; any positive count is shown as its number.
            if (unreadMessageCount > 0) {
                holder.unreadCountBadgeView.setBadgeText(unreadMessageCount);
                holder.unreadCountBadgeView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadCountBadgeView.setVisibility(View.GONE);
            }

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the list position, not the message index; with 2 requests, the first
                    // conversation reports 2.
                    onItemDeleteListener.onItemDeleteClick(listViewPosition);

                }
            });
        }

        return convertView;
    }

    /**
     * A null argument is ignored and the old rows stay; an empty list clears all conversations.
     */
    public void updateMessagesList(List<RecentMessage> messagesList) {
        if (messagesList != null) {
            this.messagesList.clear();
            this.messagesList.addAll(messagesList);
        }
    }

    /**
     * Same rule as updateMessagesList: null keeps the current requests, and an empty list removes
     * them.
     */
    public void updatePendingRequests(List<ContactRequest> pendingRequests) {
        if (pendingRequests != null) {
            this.pendingRequests.clear();
            this.pendingRequests.addAll(pendingRequests);
        }
    }

    public void setOnItemDeleteClickListener(
            OnItemDeleteClickListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setRequestAcceptListener(OnRequestAcceptListener requestAcceptListener) {
        this.requestAcceptListener = requestAcceptListener;
    }

    public void setRequestIgnoreListener(OnRequestIgnoreListener requestIgnoreListener) {
        this.requestIgnoreListener = requestIgnoreListener;
    }

    /**
     * Caches the message row's child views so a recycled row skips repeated findViewById lookups.
     */
    public class ViewHolder {
        private AvatarImageView headshot;
        private TextView nameLabel;
        private TextView timestampLabel;
        private TextView messageLabel;
        private BadgeView unreadCountBadgeView;
        private TextView delete;
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int position);
    }

    public interface OnRequestAcceptListener {
        void onRequestAccept(int position);
    }

    public interface OnRequestIgnoreListener {
        void onRequestIgnore(int position, String reason);
    }

}
