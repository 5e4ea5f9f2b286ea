package app.messaging;

import java.util.ArrayList;

// MessageQueue: A FIFO queue for QueuedMessage objects.

// Fields:
//  items: Arraylist that supports the queue

// Dependencies:
//  QueuedMessage, ArrayList

public class MessageQueue {

    private ArrayList<QueuedMessage> items;

    public MessageQueue() {
        items = new ArrayList(10);
    }

    public void enqueue(QueuedMessage msg) {
        items.add(msg);
    }

    /**
     * Puts the message back in front of the current head.
     */
    public void setHead(QueuedMessage msg) {
        items.add(0, msg);
    }

    /**
     * Returns null when the queue is empty.
     */
    public QueuedMessage dequeue() {
        if (items.size() > 0) {
            QueuedMessage msg = items.get(0);
            items.remove(msg);
            return msg;
        }
        return null;
    }
}
