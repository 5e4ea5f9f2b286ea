/*
 * Feeds a ListView with two kinds of rows: pending contact requests first, then recent message
 * threads. Positions below pendingRequests.size() map to requests, and the rest map to messages
 * offset by that count; getItemViewType, getItem and getView all use this same split. Message rows
 * reuse convertView through a holder kept in the view tag, while request rows are inflated fresh
 * on every bind. Clicks go to three listener interfaces set by the owner, and each receives the
 * adapter position. setMessages and setPendingRequests replace the list contents in place.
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
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

import com.pelvivio.chat.database.entities.RecentMessage;
import app.dialog.RelativeDateFormat;
import app.messaging2.ContactRequest;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private OnMessageClickListener messageClickListener;

    /**
     * Owned by the adapter and never reassigned, so callers only ever change it through
     * setMessages.
     */
    private List<RecentMessage> messages;

    private List<ContactRequest> pendingRequests;

    private OnAcceptRequestListener acceptListener;

    private OnIgnoreRequestListener ignoreListener;

    public MessageListAdapter(Context context) {
        messages = new ArrayList<>();
        pendingRequests = new ArrayList<>();

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * position is the adapter position and index is the offset into messages. For example, with 2
     * pending requests, position 5 binds messages[3].
     */
    private View createMessageView(int position, int index, View convertView, ViewGroup parent) {
        MessageViewHolder holder;

        // A recycled view without a holder tag is inflated again instead of being cast, so the tag
        // check guards the cast below.
        if (convertView == null || convertView.getTag() == null) {
            holder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.messages_list_message_item, parent, false);
            holder.avatar = convertView.findViewById(R.ViewId.avatar_item);
            holder.nameLabel = convertView.findViewById(R.ViewId.name_label);

            holder.messageLabel = convertView.findViewById(R.ViewId.message_label);
            holder.timestampLabel = convertView.findViewById(R.ViewId.message_timestamp_label);
            holder.unreadBadge = convertView.findViewById(R.ViewId.unread_count_badge_view);
            holder.deleteLabel = convertView.findViewById(R.ViewId.message_delete);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        if(messages != null) {
            RecentMessage message = messages.get(index);
            if(message != null) {
                holder.avatar.setAvatar(message.getMessageFrom(), message.getHeadshotUrl());
                holder.nameLabel.setText(message.getMessageFrom());

                // Visibility is set in both branches because rows are recycled, and a reused row
                // would otherwise keep the previous thread's state.
                if (message.getRecentMessageBody() != null) {
                    holder.messageLabel.setText(message.getRecentMessageBody());
                    holder.messageLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.messageLabel.setVisibility(View.GONE);
                }

                String dateString = RelativeDateFormat.formatDate(context, message.getRecentMessageTimestamp());
                holder.timestampLabel.setText(dateString);

                int unreadMessageCount = message.getUnreadMessageCount();
                // A count of zero or below hides the badge, and any positive count shows it.
                if (unreadMessageCount > 0) {
                    holder.unreadBadge.setBadgeText(unreadMessageCount);
                    holder.unreadBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadBadge.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind so it captures this row's position. It
                // passes the adapter position, not the message index, so the receiver must
                // subtract the pending-request count itself to reach the message.
                holder.deleteLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageClickListener.onMessageClick(position);
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * convertView is ignored and the row is always inflated anew, so a disabled button or visible
     * spinner set by a click lasts only until the row is rebuilt.
     */
    private View createPendingRequestView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.messages_list_pending_request_item, parent, false);

        final AvatarImageView avatar = convertView.findViewById(R.ViewId.avatar_item);

        final BadgeView unreadBadge = convertView.findViewById(R.ViewId.unread_count_badge_view);

        TextView nameLabel = convertView.findViewById(R.ViewId.name_label);

        TextView requestLabel = convertView.findViewById(R.ViewId.request_label);

        final TextView acceptButton = convertView.findViewById(R.ViewId.acceptButton);

        final TextView ignoreButton = convertView.findViewById(R.ViewId.ignoreButton);

        final ProgressBar acceptProgressBar = convertView.findViewById(R.ViewId.accept_progress_bar);
        final ProgressBar ignoreProgressBar = convertView.findViewById(R.ViewId.ignore_progress_bar);

        ContactRequest request = pendingRequests.get(position);

        String displayName = request.getUser().getFirstName() + " " + request.getUser().getLastName();

        avatar.setAvatar(
                displayName,
                request.getUser().getHeadshotUrl());

        // Each request counts as one unseen item, so the badge is fixed at 1.
        unreadBadge.setBadgeText(1);
        unreadBadge.setVisibility(View.VISIBLE);

        nameLabel.setText(displayName);

        requestLabel.setText(R.string.add_contact_request_string);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled before the listener is called, so one row cannot send
                // both an accept and an ignore.
                acceptButton.setAlpha(.5f);
                acceptButton.setEnabled(false);
                ignoreButton.setEnabled(false);
                acceptProgressBar.setVisibility(View.VISIBLE);
                acceptListener.onAccept(position);
            }
        });
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptButton.setEnabled(false);
                ignoreButton.setEnabled(false);
                ignoreProgressBar.setVisibility(View.VISIBLE);
                // The ignore path always sends a null reason.
                ignoreListener.onIgnore(position, null);
            }
        });

        return convertView;
    }

    public void setMessageClickListener(OnMessageClickListener listener) {
        this.messageClickListener = listener;
    }

    public void setAcceptListener(OnAcceptRequestListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    @Override
    public int getCount() {
        // Request rows and message rows together. For example, 2 requests and 3 messages give 5
        // rows.
        return messages.size() + pendingRequests.size();
    }

    @Override
    public Object getItem(int position) {
        // With 2 requests, position 1 returns the second request and position 2 returns
        // messages[0].
        if (pendingRequests.size() > 0 && position < pendingRequests.size()) {
            // pending invite
            return pendingRequests.get(position);
        }
        return messages.get(position - pendingRequests.size());
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay tied to one item when the lists change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a request row and type 1 is a message row. These values must stay within
        // getViewTypeCount().
        if (position < pendingRequests.size())
            return 0;
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 0) {  // pending invite
            return createPendingRequestView(position, convertView, parent);
        }

        return createMessageView(position, position - pendingRequests.size(), convertView, parent);

    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setIgnoreListener(OnIgnoreRequestListener ignoreListener) {
        this.ignoreListener = ignoreListener;
    }

    /**
     * A null argument leaves the current contents unchanged. The items are copied into the
     * adapter's own list, and nothing is notified here, so the list redraws only after
     * notifyDataSetChanged.
     */
    public void setMessages(List<RecentMessage> messages) {
        if(messages != null){
            this.messages.clear();
            this.messages.addAll(messages);
        }
    }

    public void setPendingRequests(List<ContactRequest> pendingRequests) {
        if(pendingRequests != null){
            this.pendingRequests.clear();
            this.pendingRequests.addAll(pendingRequests);
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(int position);
    }

    public interface OnAcceptRequestListener {
        void onAccept(int position);
    }

    public interface OnIgnoreRequestListener {
        void onIgnore(int position, String reason);
    }

    /**
     * Caches the child views of a message row so a recycled row skips the findViewById lookups.
     */
    public class MessageViewHolder {
        private AvatarImageView avatar;
        private TextView nameLabel;
        private TextView messageLabel;
        private BadgeView unreadBadge;
        private TextView deleteLabel;
        private TextView timestampLabel;
    }
}
