package groups;

/**
 * Turns a group room's JID into the conversation that the message store files its messages under.
 */
public interface GroupJidResolver {
    String resolve(String jid);
}
