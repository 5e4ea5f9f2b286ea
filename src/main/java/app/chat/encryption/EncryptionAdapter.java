package app.chat.encryption;

/**
 * The chat layer's message encryption, handed to its AdapterSet.
 */
public interface EncryptionAdapter {
}
