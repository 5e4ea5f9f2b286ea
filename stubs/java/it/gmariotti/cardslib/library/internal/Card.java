/* Stand-in for cardslib (it.gmariotti.cardslib, not served by any registry), written from the app's calls. */
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.view.CardViewNative;

/**
 * One card: an optional header and an inner layout that the subclass fills in
 * setupInnerViewElements. A CardViewNative shows it.
 */
public class Card {

    /** Told when the card is clicked. */
    public interface OnCardClickListener {
        void onClick(Card card, View view);
    }

    /** Told when the card's expanded part has finished collapsing. */
    public interface OnCollapseAnimatorEndListener {
        void onCollapseEnd(Card card);
    }

    /** Told when the card's expanded part has finished expanding. */
    public interface OnExpandAnimatorEndListener {
        void onExpandEnd(Card card);
    }

    protected Context mContext;
    protected int mInnerLayout;
    protected CardHeader mCardHeader;
    protected String mTitle;
    private String id;
    private int type;
    private boolean swipeable;
    private boolean expanded;
    private boolean selectable;
    private OnCardClickListener onClickListener;
    private OnCollapseAnimatorEndListener onCollapseAnimatorEndListener;
    private OnExpandAnimatorEndListener onExpandAnimatorEndListener;
    private View viewToClickToExpand;
    private int backgroundResourceId;
    private CardViewNative cardView;

    public Card(Context context) {
        this(context, 0);
    }

    public Card(Context context, int innerLayout) {
        mContext = context;
        mInnerLayout = innerLayout;
    }

    /** Fills the inflated inner layout; the base card shows its title in a view that is a TextView. */
    public void setupInnerViewElements(ViewGroup parent, View view) {
        if (view instanceof android.widget.TextView && mTitle != null) {
            ((android.widget.TextView) view).setText(mTitle);
        }
    }

    /** Called by the card's view once its views are built and filled; the base card adds nothing here. */
    public void setupSupplementalActions() {
    }

    /** True when both cards are shown with the same inner layout. */
    public static boolean equalsInnerLayout(Card oldCard, Card newCard) {
        return oldCard != null && newCard != null && oldCard.getInnerLayout() == newCard.getInnerLayout();
    }

    /** Shows the card's current state again in the view that holds it. */
    public void notifyDataSetChanged() {
        if (cardView != null) {
            cardView.refreshCard(this);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public int getInnerLayout() {
        return mInnerLayout;
    }

    public void setInnerLayout(int innerLayout) {
        mInnerLayout = innerLayout;
    }

    public void addCardHeader(CardHeader cardHeader) {
        mCardHeader = cardHeader;
    }

    public CardHeader getCardHeader() {
        return mCardHeader;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSwipeable() {
        return swipeable;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** True when a click on the card tells a listener. */
    public boolean isClickable() {
        return onClickListener != null;
    }

    /** True when the card can be picked in a list that selects cards. */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public OnCardClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnCardClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnCollapseAnimatorEndListener getOnCollapseAnimatorEndListener() {
        return onCollapseAnimatorEndListener;
    }

    public void setOnCollapseAnimatorEndListener(OnCollapseAnimatorEndListener listener) {
        this.onCollapseAnimatorEndListener = listener;
    }

    public OnExpandAnimatorEndListener getOnExpandAnimatorEndListener() {
        return onExpandAnimatorEndListener;
    }

    public void setOnExpandAnimatorEndListener(OnExpandAnimatorEndListener listener) {
        this.onExpandAnimatorEndListener = listener;
    }

    public int getBackgroundResourceId() {
        return backgroundResourceId;
    }

    /** Sets the card's background (a drawable or colour resource), at once when it is shown. */
    public void changeBackgroundResourceId(int backgroundResourceId) {
        this.backgroundResourceId = backgroundResourceId;
        if (cardView != null) {
            cardView.setBackgroundResource(backgroundResourceId);
        }
    }

    public View getViewToClickToExpand() {
        return viewToClickToExpand;
    }

    public void setViewToClickToExpand(View viewToClickToExpand) {
        this.viewToClickToExpand = viewToClickToExpand;
    }

    /** The view that shows this card, or null while it is shown nowhere. */
    public CardViewNative getCardView() {
        return cardView;
    }

    public void setCardView(CardViewNative cardView) {
        this.cardView = cardView;
    }
}
