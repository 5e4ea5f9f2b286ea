/*
 * A RecyclerView for cards that reads a default card layout, and an optional array of layouts,
 * from styled attributes and hands both to the card adapter given to setAdapter. It also acts as
 * CardViewNative's expand and collapse listener. Each start event animates the section's height
 * through the nested helper. When the animation ends, the card's expanded flag is set, the adapter
 * is told that item changed, and the card's end listener runs if present. While expanding, the
 * list scrolls so the growing item stays in view.
 */
package it.gmariotti.cardslib.library.recyclerview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cards.BaseCardAdapter;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.R;
import it.gmariotti.cardslib.library.view.CardViewNative;

public class CardRecyclerView extends RecyclerView implements CardViewNative.OnExpandListAnimatorListener {

    /**
     *  Layout used for this card.
     */
    protected @LayoutRes
    int j2;

    /**
     * Array of layout ids to use with different cards
     */
    protected @LayoutRes
    int[] k2;

    /**
     * Null until setAdapter runs; while it is null, notifyAdapter skips the change notice.
     */
    protected BaseCardAdapter i2;

    public CardRecyclerView(Context context) {
        super(context);
        // initAttrs sets this same default again and then lets an attribute override it.
        j2 = R.layout.list_card_layout;
        init(context, null, 0);
    }

    public CardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        j2 = R.layout.list_card_layout;
        init(context, attrs, 0);
    }

    public CardRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        j2 = R.layout.list_card_layout;
        init(context, attrs, defStyle);
    }

    @Override
    public void onCollapseStart(CardViewNative card, View expandedLayout) {
        ExpandCollapseHelper.animateCollapsing(expandedLayout, card, this);
    }

    @Override
    public void onExpandStart(CardViewNative card, View expandedLayout) {
        ExpandCollapseHelper.animateExpanding(expandedLayout, card, this);
    }

    /**
     * Initialize this list.
     *
     * @param context Context from attach
     * @param attrs   {@link android.util.AttributeSet}
     * @param defStyle Defalt style
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        initAttrs(context, attrs, defStyle);
    }

    /**
     * Read layout attributes.
     *
     * @param context Context from attach
     * @param attrs   {@link android.util.AttributeSet}
     */
    protected void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        j2 = R.layout.list_card_layout;

        //Read Attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.card_options, defStyle, defStyle);
        try {
            // The single-layout attribute overrides the default only when it is present.
            j2 = a.getResourceId(R.styleable.card_options_list_card_layout_resourceID, j2);

            //Read an array of layouts
            int arrayID = a.getResourceId(R.styleable.card_options_list_card_layout_resourceIDs, 0);
            // An absent array attribute reads as 0, so the array field stays null. An array entry
            // that is not a resource falls back to the default list layout.
            if (arrayID > 0) {
                TypedArray ar = context.getResources().obtainTypedArray(arrayID);
                if (ar != null) {
                    k2 = new int[ar.length()];
                    for (int i = 0; i < ar.length(); i++) {
                        k2[i] = ar.getResourceId(i, R.layout.list_card_layout);
                    }
                }
                ar.recycle();
            }
        } finally {
            // Recycled in finally so the styled array is released even if reading throws.
            a.recycle();
        }
    }

    /**
     * Set an adapter
     *
     * @param adapter {@link BaseCardAdapter}
     */
    public void setAdapter(BaseCardAdapter adapter) {
        super.setAdapter(adapter);
        // The layout array may be null when no array attribute was given.
        adapter.setLayoutId(j2);
        adapter.setLayoutIds(k2);
        //Set RecyclerView in adapter
        adapter.setRecyclerView(this);
        // Kept so notifyAdapter can pass positions to the adapter once an animation ends.
        i2 = adapter;
        // Sets the recycle field on each CardViewHolder as the RecyclerView recycles it.
        setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (holder instanceof BaseCardAdapter.CardViewHolder) {
                    ((BaseCardAdapter.CardViewHolder) holder).recycle = true;
                }
            }
        });
    }

    private static class ExpandCollapseHelper {
        /**
         * Shrinks the section from its current height to 0. Only after that is it set to GONE, the
         * card marked collapsed, the adapter notified, and getOnCollapseAnimatorEndListener()'s listener called if present.
         */
        public static void animateCollapsing(View collapseLayout, final CardViewNative card, final RecyclerView recyclerView) {
            // Animates from the section's current laid-out height down to 0, for example 120 px to
            // 0, rewriting the layout height each frame.
            ValueAnimator anim = d(collapseLayout, collapseLayout.getHeight(), 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    collapseLayout.setVisibility(View.GONE);
                    card.setExpanded(false);
                    notifyAdapter(recyclerView, recyclerView.getLayoutManager().getPosition((View) card));
                    Card cardData = card.getCard();
                    if (cardData.getOnCollapseAnimatorEndListener() != null)
                        cardData.getOnCollapseAnimatorEndListener().onCollapseEnd(cardData);
                }
            });
            anim.start();
        }

        public static void animateExpanding(View expandLayout, final CardViewNative card, final RecyclerView recyclerView) {
            // Made visible first so it can be measured. The measure uses the parent's inner width
            // as an upper bound and an unlimited height, which gives the full height to grow to
            // from 0.
            expandLayout.setVisibility(View.VISIBLE);
            ValueAnimator anim;
            View parent = (View) expandLayout.getParent();
            expandLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                            View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            anim = d(expandLayout, 0, expandLayout.getMeasuredHeight());
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // These three values are captured once, when the listener is built before the
                // animation starts. Each frame is therefore compared against the list's height
                // before the expansion.
                final int initialHeight = recyclerView.getHeight(); // what height is the list presently?
                final int paddingBottom = recyclerView.getPaddingBottom();
                final View childOfRecyclerView = e(expandLayout, recyclerView);

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (recyclerView.getLayoutManager().canScrollVertically()) {
                        int bottomOfView = childOfRecyclerView.getBottom(); // where does our expanding list item end?
                        if (bottomOfView > initialHeight) { // if our expanded list item is now taller than the list
                            int topOfView = childOfRecyclerView.getTop();
                            // Scrolls only while the item's top is below the list's top, so the
                            // scroll never pushes the top out of view.
                            if (topOfView > 0) { // Make sure the current item fits on that height
                                // Scrolls by the overflow plus the bottom padding and 4 px, but
                                // never more than the top offset. For example, list 800, bottom
                                // 900, padding 16 and top 300 give min(120, 300) = 120.
                                recyclerView.smoothScrollBy(0, Math.min(bottomOfView - initialHeight + paddingBottom + 4, topOfView));
                            }
                        }
                    }
                }
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    card.setExpanded(true);
                    //Notify CardAdapter
                    notifyAdapter(recyclerView, recyclerView.getLayoutManager().getPosition((View) card));
                    Card cardData = card.getCard();
                    if (cardData.getOnExpandAnimatorEndListener() != null)
                        cardData.getOnExpandAnimatorEndListener().onExpandEnd(cardData);
                }
            });
            anim.start();
        }

        /**
         * Builds an unstarted int animator that writes each animated value into the view's layout
         * height; callers add end listeners and start it.
         */
        public static ValueAnimator d(final View view, int start, int end) {
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = value;
                    view.setLayoutParams(layoutParams);
                }
            });
            return animator;
        }

        /**
         * Climbs parents from the view until the next parent is the RecyclerView and returns that
         * direct child; the view must lie inside recyclerView's hierarchy.
         */
        private static View e(View view, RecyclerView recyclerView) {
            View childOfRecyclerView = view;
            while (((View) childOfRecyclerView.getParent()) != recyclerView)
                childOfRecyclerView = (View) childOfRecyclerView.getParent();

            return childOfRecyclerView;
        }

        /**
         * Only a CardRecyclerView holds the stored adapter; for any other RecyclerView nothing is
         * notified.
         */
        public static void notifyAdapter(RecyclerView recyclerView, int adapterPosition) {
            if (recyclerView instanceof CardRecyclerView) {
                //Notify CardAdapter
                RecyclerView.Adapter adapter = ((CardRecyclerView) recyclerView).i2;
                if (adapter != null)
                    adapter.notifyItemChanged(adapterPosition);
            }
        }
    }
}
