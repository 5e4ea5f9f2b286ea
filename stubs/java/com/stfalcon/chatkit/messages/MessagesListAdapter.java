/* Stand-in for ChatKit (com.stfalcon.chatkit, not served by any registry), written from the app's calls. */
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import chatkit.ImageLoader;

/**
 * The rows of a conversation, newest first (the list is laid out bottom up): the messages, and a
 * date header above the oldest message of each day. Messages whose author id is the sender id are
 * outgoing. Asks for older pages when the list is scrolled to its oldest row.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The id of a message that heads the conversation; it gets no date header. */
    public static final String HEADER_ID = "chatkit.header";

    /** Turns the day of a date header into its text. */
    public interface DateHeadersFormatter {
        String format(Date date);
    }

    /** Asked for the next page of older messages. */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> messages = new ArrayList<>();
    private final List<Object> rows = new ArrayList<>();
    private DateHeadersFormatter dateHeadersFormatter;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageLongClickListener<MESSAGE> longClickListener;
    private LinearLayoutManager layoutManager;
    private int loadedPages;
    private boolean loading;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Adds a newer message; with scroll the list moves to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        regroup();
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Adds older messages; reverse tells that the list runs oldest first. */
    public void addToEnd(List<MESSAGE> older, boolean reverse) {
        List<MESSAGE> copy = new ArrayList<>(older);
        if (reverse) {
            Collections.reverse(copy);
        }
        messages.addAll(copy);
        if (!copy.isEmpty()) {
            loadedPages++;
        }
        loading = false;
        regroup();
    }

    /** Replaces the message that has the same id; false when there is none. */
    public boolean update(MESSAGE message) {
        int index = indexOf(message.getId());
        if (index < 0) {
            return false;
        }
        messages.set(index, message);
        regroup();
        return true;
    }

    public void delete(MESSAGE message) {
        deleteById(message.getId());
    }

    public void deleteById(String id) {
        int index = indexOf(id);
        if (index >= 0) {
            messages.remove(index);
            regroup();
        }
    }

    public void clear() {
        messages.clear();
        loadedPages = 0;
        loading = false;
        regroup();
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    /** The message at a position counted from the newest (0). */
    public MESSAGE getMessage(int position) {
        return messages.get(position);
    }

    public void setDateHeadersFormatter(DateHeadersFormatter formatter) {
        this.dateHeadersFormatter = formatter;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> listener) {
        this.longClickListener = listener;
    }

    /** Called by the list when its oldest row is in view. */
    void onReachedOldest() {
        if (loadMoreListener != null && !loading && !messages.isEmpty()) {
            loading = true;
            loadMoreListener.onLoadMore(loadedPages, messages.size());
        }
    }

    private int indexOf(String id) {
        for (int i = 0; i < messages.size(); i++) {
            String other = messages.get(i).getId();
            if (other != null && other.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void regroup() {
        rows.clear();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            rows.add(message);
            if (HEADER_ID.equals(message.getId()) || message.getCreatedAt() == null) {
                continue;
            }
            MESSAGE older = nextDated(i + 1);
            if (older == null || !sameDay(message.getCreatedAt(), older.getCreatedAt())) {
                rows.add(message.getCreatedAt());
            }
        }
        notifyDataSetChanged();
    }

    private MESSAGE nextDated(int from) {
        for (int i = from; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            if (!HEADER_ID.equals(message.getId()) && message.getCreatedAt() != null) {
                return message;
            }
        }
        return null;
    }

    private static boolean sameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private boolean isOutgoing(IMessage message) {
        return message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row instanceof Date) {
            return MessageHolders.VIEW_TYPE_DATE_HEADER;
        }
        MESSAGE message = (MESSAGE) row;
        return holders.getViewType(message, isOutgoing(message));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MessageHolders.VIEW_TYPE_DATE_HEADER) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }
        return holders.create(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Date) {
            // Without a formatter, the device's medium date format is used, unlike ChatKit's own
            // date header, which falls back to its day-month-year pattern.
            Date date = (Date) row;
            ((TextView) holder.itemView).setText(dateHeadersFormatter != null
                    ? dateHeadersFormatter.format(date)
                    : DateFormat.getMediumDateFormat(holder.itemView.getContext()).format(date));
            return;
        }
        final MESSAGE message = (MESSAGE) row;
        ((MessageHolders.BaseMessageViewHolder<MESSAGE>) holder).onBind(message);
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener == null) {
                return false;
            }
            longClickListener.onMessageLongClick(message);
            return true;
        });
    }
}
