/*
 * Groups a storage adapter, a message adapter, a session adapter and an encryption adapter by
 * passing all four unchanged to the AdapterSet constructor, adding no behaviour of its own.
 */
package app.chat.store;

import app.chat.encryption.EncryptionAdapter;
import app.chat.io.StorageAdapter;
import app.chat.storage.AdapterSet;
import app.chat.storage.MessageAdapter;
import app.chat.storage.SessionAdapter;

public class ChatAdapterSet extends AdapterSet {

    public ChatAdapterSet(StorageAdapter messageStoreAdapter,
                          MessageAdapter messageAdapter,
                          SessionAdapter sessionAdapter,
                          EncryptionAdapter encAdapter) {
        super(messageStoreAdapter, messageAdapter, sessionAdapter, encAdapter);
    }

}
