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
     * Replaces the current head rather than inserting before it. On an empty queue it just adds.
     */
    public void setHead(QueuedMessage msg) {
        if (items.size() > 0) {
            items.set(0, msg);
        } else {
            items.add(msg);
        }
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
