/* Stand-in for cardslib (it.gmariotti.cardslib, not served by any registry), written from the app's calls. */
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

/**
 * Shows one card: its header on top, then its inner layout, each filled by the card's own
 * setupInnerViewElements. The inner views are kept while the card's inner layout stays the same.
 */
public class CardViewNative extends LinearLayout {

    /** Runs the animation that opens or closes a card's expanded part. */
    public interface OnExpandListAnimatorListener {
        void onExpandStart(CardViewNative cardView, View expandLayout);

        void onCollapseStart(CardViewNative cardView, View expandLayout);
    }

    private Card card;
    private View headerView;
    private View innerView;
    private int innerLayoutShown = -1;
    private boolean forceReplaceInnerLayout;
    private boolean recycle;
    private OnExpandListAnimatorListener onExpandListAnimatorListener;

    public CardViewNative(Context context) {
        this(context, null);
    }

    public CardViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CardViewNative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setCard(Card card) {
        if (card == null) {
            return;
        }
        if (this.card != null && this.card != card && this.card.getCardView() == this) {
            this.card.setCardView(null);
        }
        this.card = card;
        card.setCardView(this);
        boolean rebuild = innerView == null || forceReplaceInnerLayout || !recycle
                || innerLayoutShown != card.getInnerLayout();
        if (rebuild) {
            removeAllViews();
            headerView = null;
            innerView = null;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        CardHeader header = card.getCardHeader();
        if (header != null) {
            if (headerView == null) {
                headerView = header.getInnerLayout() != 0
                        ? inflater.inflate(header.getInnerLayout(), this, false)
                        : new TextView(getContext());
                addView(headerView, 0);
            }
            header.setupInnerViewElements(this, headerView);
        } else if (headerView != null) {
            removeView(headerView);
            headerView = null;
        }
        if (innerView == null) {
            innerView = card.getInnerLayout() != 0
                    ? inflater.inflate(card.getInnerLayout(), this, false)
                    : new TextView(getContext());
            addView(innerView);
            innerLayoutShown = card.getInnerLayout();
        }
        if (card.getBackgroundResourceId() != 0) {
            setBackgroundResource(card.getBackgroundResourceId());
        }
        card.setupInnerViewElements(this, innerView);
        card.setupSupplementalActions();
        forceReplaceInnerLayout = false;
        setupListeners();
    }

    private void setupListeners() {
        final Card shown = card;
        if (shown.getOnClickListener() != null) {
            setOnClickListener(v -> shown.getOnClickListener().onClick(shown, v));
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
        View toExpand = shown.getViewToClickToExpand();
        if (toExpand != null) {
            toExpand.setOnClickListener(v -> toggleExpanded());
        }
    }

    /**
     * In this stub, expanding never shows or hides anything: without an animator listener only the
     * card's expanded flag flips, and with one the listener gets the card's inner view, since the
     * stub has no separate expand area. Cardslib, by contrast, opens and closes the card's own
     * expand layout.
     */
    private void toggleExpanded() {
        if (onExpandListAnimatorListener == null || innerView == null) {
            setExpanded(!card.isExpanded());
            return;
        }
        if (card.isExpanded()) {
            onExpandListAnimatorListener.onCollapseStart(this, innerView);
        } else {
            onExpandListAnimatorListener.onExpandStart(this, innerView);
        }
    }

    /** Shows the card again, building its views anew. */
    public void refreshCard(Card card) {
        forceReplaceInnerLayout = true;
        setCard(card);
    }

    public Card getCard() {
        return card;
    }

    public void setExpanded(boolean expanded) {
        if (card != null) {
            card.setExpanded(expanded);
        }
    }

    public void setForceReplaceInnerLayout(boolean forceReplaceInnerLayout) {
        this.forceReplaceInnerLayout = forceReplaceInnerLayout;
    }

    /** True when this view is being reused for another card, so its inner views may be kept. */
    public void setRecycle(boolean recycle) {
        this.recycle = recycle;
    }

    public void setOnExpandListAnimatorListener(OnExpandListAnimatorListener listener) {
        this.onExpandListAnimatorListener = listener;
    }
}
