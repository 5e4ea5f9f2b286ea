package app.chat.contract;

/** Base of a group service: the outer listeners that it tells of room events, null until set. */
public abstract class ChatJidResolver {
    protected GroupJoinListener groupAddedListener;
    protected GroupUpdateListener groupUpdateListener;
    protected GroupRemovalListener groupRemovalListener;
}
