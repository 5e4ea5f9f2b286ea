/* Stand-in for ChatKit (com.stfalcon.chatkit, not served by any registry), written from the app's calls. */
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * Which holder class and layout show each kind of message: incoming and outgoing text, and content
 * types registered with a checker that picks the messages they show.
 */
public class MessageHolders {

    static final int VIEW_TYPE_DATE_HEADER = 130;
    private static final int VIEW_TYPE_TEXT = 131;

    /** Tells whether a message belongs to a registered content type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private HolderConfig incomingText;
    private HolderConfig outcomingText;
    private final List<ContentTypeConfig> contentTypes = new ArrayList<>();
    private ContentChecker contentChecker;

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout) {
        return setIncomingTextConfig(holder, layout, null);
    }

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        incomingText = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout) {
        return setOutcomingTextConfig(holder, layout, null);
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
        outcomingText = new HolderConfig(holder, layout, payload);
        return this;
    }

    public <TYPE extends MessageContentType> MessageHolders registerContentType(
            byte type,
            Class<? extends BaseMessageViewHolder> incomingHolder, Object incomingPayload, int incomingLayout,
            Class<? extends BaseMessageViewHolder> outcomingHolder, Object outcomingPayload, int outcomingLayout,
            ContentChecker contentChecker) {
        if (type == 0) {
            throw new IllegalArgumentException("content type must not be 0");
        }
        contentTypes.add(new ContentTypeConfig(type,
                new HolderConfig(incomingHolder, incomingLayout, incomingPayload),
                new HolderConfig(outcomingHolder, outcomingLayout, outcomingPayload)));
        this.contentChecker = contentChecker;
        return this;
    }

    /** Positive view types are incoming, negative ones outgoing. */
    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, boolean outgoing) {
        // Image messages get no view type of their own here, unlike ChatKit, which gives messages
        // carrying an image URL a separate image holder.
        int type = VIEW_TYPE_TEXT;
        if (message instanceof MessageContentType && contentChecker != null) {
            for (ContentTypeConfig config : contentTypes) {
                if (contentChecker.hasContentFor(message, config.type)) {
                    type = config.type;
                    break;
                }
            }
        }
        return outgoing ? -type : type;
    }

    BaseMessageViewHolder<?> create(ViewGroup parent, int viewType) {
        boolean outgoing = viewType < 0;
        int type = Math.abs(viewType);
        HolderConfig config = outgoing ? outcomingText : incomingText;
        for (ContentTypeConfig contentType : contentTypes) {
            if (contentType.type == type) {
                config = outgoing ? contentType.outcoming : contentType.incoming;
            }
        }
        if (config == null) {
            throw new IllegalStateException("no holder set for view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        try {
            // Only a (View, Object) constructor is looked for, unlike ChatKit, which uses a (View)
            // constructor when no payload was registered.
            return config.holder.getConstructor(View.class, Object.class).newInstance(view, config.payload);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("holder " + config.holder.getName() + " needs a (View, Object) constructor", e);
        }
    }

    private static class HolderConfig {
        final Class<? extends BaseMessageViewHolder> holder;
        final int layout;
        final Object payload;

        HolderConfig(Class<? extends BaseMessageViewHolder> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private static class ContentTypeConfig {
        final byte type;
        final HolderConfig incoming;
        final HolderConfig outcoming;

        ContentTypeConfig(byte type, HolderConfig incoming, HolderConfig outcoming) {
            this.type = type;
            this.incoming = incoming;
            this.outcoming = outcoming;
        }
    }

    /** A row of the list that shows one message; the payload is what was registered with its holder. */
    public abstract static class BaseMessageViewHolder<MESSAGE> extends RecyclerView.ViewHolder {

        protected Object payload;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        /** Fills the row for the message; subclasses set their own views after calling this. */
        public void onBind(MESSAGE message) {
        }
    }

    /** A message written by someone else. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        /**
         * Binds nothing, unlike ChatKit's own incoming holder, which fills in the bubble text,
         * time and avatar.
         */
        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    /** A message written by the current user. */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        /**
         * Binds nothing, unlike ChatKit's own outgoing holder, which fills in the bubble text and
         * time.
         */
        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }
}
