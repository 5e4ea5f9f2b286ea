package contacts;

/**
 * Turns a contact's JID into the conversation that the message store files its messages under.
 */
public interface ChatJidResolver {
    String resolve(String jid);
}
