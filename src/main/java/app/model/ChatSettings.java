/*
 * Holds chat settings as a mutable list of string items, an integer limit and an active flag; each
 * setter stores the value passed in, including the list reference.
 */
package app.model;

import java.util.ArrayList;

public class ChatSettings {
    private ArrayList<String> items;

    private int limit;

    private boolean active;

    public ArrayList<String> getItems() {
        return items;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isActive() {
        return active;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
