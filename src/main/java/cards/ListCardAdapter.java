/*
 * Keeps the cards in a List that the collection methods edit before telling RecyclerView: add,
 * addAll, removeItem and clear request a full rebind, while insert and remove report the single
 * affected position.
 */
package cards;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import eo.Card;

import w.NonNull;

/**
 * Base card adapter to work with List of cards card adapter
 */
public class ListCardAdapter extends BaseCardAdapter {
    protected List<Card> cards;

    public ListCardAdapter(Context context, List<Card> list) {
        super(context);
        // The given list itself becomes the store, so later outside edits show up on the next
        // rebind; null gets a fresh empty list.
        if (list != null) {
            cards = list;
        } else {
            cards = new ArrayList<Card>();
        }

    }

    /**
     * set cards list
     *
     * @param list
     */
    public void setCards(List<Card> list) {
        // Swaps the store without any change notification.
        this.cards = list;
    }

    @Override
    public Card getCard(int i) {
        return cards.get(i);
    }

    @Override
    public boolean add(@NonNull Card cardModel) {
        //Add mCard
        boolean result = cards.add(cardModel);
        notifyDataSetChanged();
        return result;
    }

    @Override
    public boolean contains(Card card) {
        return cards.contains(card);
    }

    public boolean addAll(@NonNull Collection<? extends Card> collection) {
        boolean result = cards.addAll(collection);
        notifyDataSetChanged();
        return result;
    }

    @Override
    public void clear() {
        cards.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean removeItem(@NonNull Card cardModel) {
        boolean result = cards.remove(cardModel);
        notifyDataSetChanged();
        return result;
    }

    @Override
    public void insert(int position, @NonNull Card cardModel) {
        cards.add(position, cardModel);
        // Position-based notification lets RecyclerView animate just the new row; position must be
        // within 0..size or List.add throws.
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Removes the Card at the specified position.
     */
    @Override
    @NonNull
    public Card remove(int position) {
        // The list shrinks before notifyItemRemoved so the reported position and getItemCount
        // agree.
        Card card = cards.remove(position);
        notifyItemRemoved(position);
        return card;
    }

}
