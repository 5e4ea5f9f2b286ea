/*
 * Shows message search results as rows in which the keywords are highlighted in the sender name
 * and in the message body. updateMessages replaces the results and the keywords together, and
 * getView binds each row from them. Rows are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.pelvivio.chat.views.conversation.widget.searchmessageview;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import app.dialog.RelativeDateFormat;
import com.pelvivio.chat.views.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMessagesListViewAdapter extends BaseAdapter {

    /**
     * Search terms that getView passes to StringUtil.getHighlightedString for both the name and
     * the body.
     */
    private String keywords;

    private List<RecentMessage> messagesList = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public SearchMessagesListViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messagesList != null ? messagesList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Any non-null convertView is assumed to carry this adapter's ViewHolder tag.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with no parent, so the layout params on the root of the item layout are not
            // applied.
            convertView = inflater.inflate(R.layout.messages_list_message_item, null);

            holder.headshot = convertView.findViewById(R.id.avatar_item);
            holder.nameLabel = convertView.findViewById(R.id.name_label);
            holder.messageLabel = (TextView) convertView
                    .findViewById(R.id.message_label);
            holder.timestampLabel = (TextView) convertView
                    .findViewById(R.id.message_timestamp_label);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (messagesList != null) {
            RecentMessage recentMessage = messagesList.get(position);
            // A null entry leaves a recycled row showing its previous result.
            if (recentMessage == null)
                return convertView;

            holder.headshot.setImage(recentMessage.getMessageFrom(), recentMessage.getHeadshotUrl());

            // The name and the body use the same highlight colour.
            Spannable nameSpannable = StringUtil.getHighlightedString(context,
                    recentMessage.getMessageFrom(), keywords, R.color.search_messages_high_light_blue);
            holder.nameLabel.setText(nameSpannable);

            if (recentMessage.getRecentMessageBody() != null) {
                Spannable messageSpannable = StringUtil.getHighlightedString(context,
                        recentMessage.getRecentMessageBody(), keywords, R.color.search_messages_high_light_blue);
                holder.messageLabel.setText(messageSpannable);
                holder.messageLabel.setVisibility(View.VISIBLE);
            } else {
                // Rows without a body hide the message line instead of showing an empty one.
                holder.messageLabel.setVisibility(View.GONE);
            }
            holder.timestampLabel.setText(RelativeDateFormat.formatDate(context,
                    recentMessage.getRecentMessageTimestamp()));
        }

        return convertView;
    }

    /**
     * A null list leaves both the results and the old keywords unchanged; otherwise the keywords
     * are replaced along with the results.
     */
    public void updateMessages(List<RecentMessage> messagesList, String keywords) {
        if (messagesList != null) {
            this.messagesList.clear();
            this.messagesList.addAll(messagesList);
            this.keywords = keywords;
        }
    }

    public class ViewHolder {
        private AvatarImageView headshot;
        private TextView nameLabel;
        private TextView timestampLabel;
        private TextView messageLabel;
    }
}
