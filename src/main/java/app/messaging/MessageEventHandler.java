package app.messaging;

// MessageEventHandler: Event handler interface between messaging and the UI

// Fields:
//  None

// Dependencies:
//  ThreadedMessage

public interface MessageEventHandler {

    void onSent(ThreadedMessage threadedMessage);
    void onGroupMessage(ThreadedMessage threadedMessage);
    void onChatMessage(ThreadedMessage threadedMessage);
    void onSending(ThreadedMessage threadedMessage);
    void onFailed(ThreadedMessage threadedMessage);
}
