package cards;

import it.gmariotti.cardslib.library.internal.Card;

import androidx.annotation.NonNull;

/**
 * Methods to manage the cards of an adapter's data store.
 */
public interface CardCollection {

    /**
     * In ListCardAdapter this is List.contains, so Card.equals decides a match. removeItem
     * likewise drops the first equal card, not necessarily the same instance.
     */
    public boolean contains(Card card);

    /**
     * Removes all the cards from the data store.
     */
    public void clear();

    /**
     * Removes the first occurrence of the specified element from this data store
     * if it is present. If this data store does not contain the element, it is
     * unchanged.
     *
     * @param card element to be removed from this data store. If the data store does not
     *             contain this item, the data store is not modified.
     *
     * @return <code>true</code> if this list contained the specified item
     * (or equivalently, if this data store changed as a result of the call).
     */
    public boolean removeItem(@NonNull Card card);

    /**
     * Inserts the specified card at the specified position in this data store.
     */
    public void insert(int position, @NonNull Card card);

    /**
     * Appends the specified card to the end of this list.
     */
    public boolean add(@NonNull Card card);

    /**
     * Removes the card at the specified position.
     *
     * @param position the position data item to analyze.
     * @return the element that was removed from the data store.
     */
    public Card remove(int position);
}
