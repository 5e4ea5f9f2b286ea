/*
 * Bundles the four adapters for subclasses and same-package code, which read them through the
 * protected fields. Each one is set once in the constructor and never replaced.
 */
package app.chat.storage;

import app.chat.encryption.EncryptionAdapter;
import app.chat.io.StorageAdapter;

/**
 * The storage, message, session and encryption adapters that the chat layer's repository uses.
 */
public class AdapterSet {
    protected final StorageAdapter storageAdapter;
    protected final MessageAdapter messageAdapter;
    protected final SessionAdapter sessionAdapter;
    protected final EncryptionAdapter encryptionAdapter;

    /**
     * No argument is checked, so a null adapter is stored as given.
     */
    public AdapterSet(StorageAdapter storageAdapter, MessageAdapter messageAdapter,
                      SessionAdapter sessionAdapter, EncryptionAdapter encryptionAdapter) {
        this.storageAdapter = storageAdapter;
        this.messageAdapter = messageAdapter;
        this.sessionAdapter = sessionAdapter;
        this.encryptionAdapter = encryptionAdapter;
    }
}
