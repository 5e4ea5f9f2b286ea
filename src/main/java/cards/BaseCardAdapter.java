package cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.gmariotti.cardslib.library.recyclerview.R;
import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardViewNative;

import androidx.annotation.LayoutRes;

/**
 * Base card adapter
 */
public abstract class BaseCardAdapter extends RecyclerView.Adapter<BaseCardAdapter.CardViewHolder> implements CardCollection {

    /**
     * Set by CardRecyclerView through setRecyclerView and null until then; it is also passed as
     * the expand animator listener.
     */
    protected CardRecyclerView recyclerView;
    /**
     * LayoutId for inner content of cards
     */
    @LayoutRes
    protected int layoutId = R.layout.list_card_layout;

    /**
     * Multiple card types LayoutIds
     */
    @LayoutRes
    protected int[] layoutIds;

    /**
     * Number of card types
     */
    protected int layoutCount = 1;

    protected Context context;

    public BaseCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * @return CardRecyclerView
     */
    public CardRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public abstract Card getCard(int i);

    public int getLayoutCount() {
        return layoutCount;
    }

    /**
     * Provide a replacement CardViewHolder to act as a "recycled" view. You can rebind data later with onBindViewHolder
     *
     * @param viewType integer value identifying the type of card view to be used
     * @return A new CardViewHolder itemView guaranteed to be valid for any position of the data set.
     */
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // With no layout list, every view type uses layoutId. Otherwise viewType indexes
        // layoutIds, so each card's type from getItemViewType must be in 0..length-1.
        if (layoutIds == null || layoutIds.length == 0) {
            v = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new CardViewHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(layoutIds[viewType], parent, false);
            return new CardViewHolder(v);
        }

    }

    /**
     * Update itemView view to reflect the item at the given position
     */
    @Override
    public void onBindViewHolder(CardViewHolder itemView, int position) {

        // Null when the inflated layout has no list_cardId view; then nothing is bound.
        CardViewNative cardView = (CardViewNative) itemView.card;
        Card card = getCard(position);

        if (cardView != null) {

            boolean sameLayout = Card.equalsInnerLayout(cardView.getCard(), card);
            cardView.setForceReplaceInnerLayout(sameLayout);

            //Recycle layout
            cardView.setRecycle(itemView.recycle);

            // The flag is cleared while the card is set and restored afterwards
            boolean isExpanded = card.isExpanded();
            card.setExpanded(false);

            //Set card to the view
            cardView.setCard(card);

            card.setExpanded(isExpanded);

            // && binds tighter than ||: the listener is attached when the header shows its expand
            // button, or when the card has a view to click to expand.
            if (card.getCardHeader() != null && card.getCardHeader().isButtonExpandVisible() || card.getViewToClickToExpand() != null) {
                attachExpandListener(cardView);
            }
        }
    }

    /**
     * setRecyclerView is invoked by CardRecyclerView
     */
    public void setRecyclerView(CardRecyclerView rec) {
        this.recyclerView = rec;
    }

    /**
     * Set layout id
     *
     * @param layout layout id
     */
    public void setLayoutId(@LayoutRes int layout) {
        layoutId = layout;
    }

    /**
     * Set a list of layout ids
     *
     * @param layouts list if layout ids
     */
    public void setLayoutIds(@LayoutRes int[] layouts) {
        layoutIds = layouts;
        // An empty array gives layoutCount 0 while views still inflate layoutId; a null array
        // resets the count to the single default layout.
        if (layouts != null)
            layoutCount = layouts.length;
        else
            layoutCount = 1;
    }

    /**
     * Attach an expand listener to a card
     *
     * @param cardView the card view
     */
    protected void attachExpandListener(CardViewNative cardView) {
        // recyclerView may still be null here.
        if (cardView == null) return;
        cardView.setOnExpandListAnimatorListener(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        Card card = getCard(position);
        // This value comes back as viewType in onCreateViewHolder.
        return card.getType();
    }

    /**
     * A simple CardViewHolder that also uses a recycle flag.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Null when the item layout lacks R.id.list_cardId.
         */
        public final CardViewNative card;
        public boolean recycle;

        public CardViewHolder(View view) {
            super(view);
            // Starts false; onBindViewHolder passes it to the card view.
            recycle = false;
            card = view.findViewById(R.id.list_cardId);
        }
    }
}
