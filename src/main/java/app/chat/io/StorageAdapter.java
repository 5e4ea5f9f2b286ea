package app.chat.io;

/**
 * The chat layer's file storage, handed to its AdapterSet.
 */
public interface StorageAdapter {
}
