/*
 * Builds and binds a card with a top strip tinted from a color resource, a title, a subtitle, and
 * an optional second-half layout that reports taps to a listener. The Builder collects values,
 * copies them into a new card through the card's setters, and calls setupLayout. When the card's
 * inner view is bound later, setupInnerViewElements caches a ViewHolder in the view's tag and
 * inflates the second-half stub on the first pass. It then applies the color, title and subtitle.
 * For the title and subtitle, a nonzero string resource ID takes precedence over the matching
 * CharSequence.
 */
package app.ui.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import cards2.BaseCard;

import it.gmariotti.cardslib.library.cards.R;

public class TopColoredCard extends BaseCard {

    /**
     * Receives the view that was tapped inside the second-half layout. The card forwards it
     * through notifyListener, which does nothing when no listener is set.
     */
    public interface OnCardClickListener {
        void onClick(View v);
    }

    /**
     * A builder to help in construction of the card.
     */
    public static final class Builder {
        @ColorRes
        protected int topColorRes;
        @StringRes
        protected int subtitleRes;
        protected CharSequence subtitle;
        @StringRes
        protected int titleRes;
        protected CharSequence title;
        /**
         * Layout resource to inflate into the second-half ViewStub. With the default of 0 the stub
         * is left as it is and no click handler is attached.
         */
        @LayoutRes
        private int layoutRes;
        private final Context context;
        private OnCardClickListener listener;

        /**
         * Private, so builders come from TopColoredCard.builder(context). The context is kept only
         * to pass to the card constructor in build.
         */
        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Every builder field is copied, zeros and nulls included, so unset values leave the card
         * at its defaults. Each call creates a new card, so one builder can produce several cards
         * with the same settings.
         */
        public TopColoredCard build() {
            TopColoredCard card = new TopColoredCard(context);
            card.setTopColorRes(topColorRes);
            card.setTitle(title);
            card.setTitleRes(titleRes);
            card.setSubtitle(subtitle);
            card.setSubtitleRes(subtitleRes);
            card.setLayoutRes(layoutRes);
            card.setListener(listener);
            card.setupLayout();
            return card;
        }

        public Builder withTopColorRes(@ColorRes int topColorRes) {
            this.topColorRes = topColorRes;
            return this;
        }

        public Builder withSubtitleRes(int subtitleRes) {
            this.subtitleRes = subtitleRes;
            return this;
        }

        public Builder withSubtitle(CharSequence subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder withTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder withListener(OnCardClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withLayoutRes(@LayoutRes int layoutRes){
            this.layoutRes = layoutRes;
            return this;
        }
    }

    /**
     * Stored in the inflated view's tag, so the findViewById lookups and the stub inflation run
     * only on the first bind of a given view.
     */
    static class ViewHolder {

        LinearLayout layout;
        private TextView title;
        private TextView subtitle;
        private View secondHalf;
    }

    @ColorRes
    protected int topColorRes;
    protected CharSequence subtitle;
    @StringRes
    protected int subtitleRes;
    protected CharSequence title;
    @StringRes
    protected int titleRes;
    @LayoutRes
    private int layoutRes;
    private OnCardClickListener listener;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Uses the library's top-colored inner layout, which supplies the IDs looked up in
     * setupInnerViewElements. Any ID that is absent from the layout leaves its holder field null,
     * and the bind steps skip that view.
     */
    public TopColoredCard(Context context) {
        this(context, R.layout.native_material_topcolored_inner_base_main);
    }

    public TopColoredCard(Context context, @LayoutRes int innerLayout) {
        super(context, innerLayout);
    }

    @Override
    public void setupLayout() {}

public int getTopColorRes() {
        return this.topColorRes;
    }

    /**
     * Chooses by priority. A nonzero subtitleRes shows the view and loads the string through the
     * context. Otherwise a non-null subtitle is shown. With neither, the view is set to GONE so it
     * takes no space. If subtitleRes is set but the context is null, the view is made visible and
     * its previous text is kept.
     */
    protected void bindSubtitle(ViewHolder holder) {
        if (holder != null && holder.subtitle != null) {
            if (this.subtitleRes != 0) {
                holder.subtitle.setVisibility(View.VISIBLE);
                if (this.mContext != null) {
                    holder.subtitle.setText(this.mContext.getResources().getString(this.subtitleRes));
                }
            } else if (this.subtitle != null) {
                holder.subtitle.setText(this.subtitle);
                holder.subtitle.setVisibility(View.VISIBLE);
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same priority as the subtitle, but the title view is never hidden: with titleRes 0
     * and title null, setText(null) leaves it empty. For example, titleRes 0 with title "Inbox"
     * shows Inbox, and setting a nonzero titleRes switches the text to that string.
     */
    protected void bindTitle(ViewHolder holder) {
        if (holder != null && holder.title != null) {
            if (this.titleRes != 0) {
                if (this.mContext != null) {
                    holder.title.setText(this.mContext.getResources().getString(this.titleRes));
                }
            } else {
                holder.title.setText(this.title);
            }
        }
    }

    public CharSequence getSubtitle() {
        return this.subtitle;
    }

public int getSubtitleRes() {
        return this.subtitleRes;
    }

    public CharSequence getTitle() {
        return this.title;
    }

public int getTitleRes() {
        return this.titleRes;
    }

    public void setTopColorRes(int topColorRes) {
        this.topColorRes = topColorRes;
    }

    public void setListener(OnCardClickListener listener){
        this.listener = listener;
    }

    public void setLayoutRes(int layoutRes){
        this.layoutRes = layoutRes;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleRes(int subtitleRes) {
        this.subtitleRes = subtitleRes;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    protected void notifyListener(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent,View view) {
        View view2;
        super.setupInnerViewElements(parent,view);
        ViewHolder holder;
        if(view != null) {
             holder = (ViewHolder) view.getTag();
            if (holder == null){
                holder = new ViewHolder();
                holder.layout = view.findViewById(R.id.card_main_inner_topcolored_layout);
                holder.title = view.findViewById(R.id.card_main_inner_topcolored_title);
                holder.subtitle = view.findViewById(R.id.card_main_inner_topcolored_subtitle);
                // The stub is looked up in the whole card view rather than the inner view. Once
                // inflated, a ViewStub replaces itself, so the inflated content is then found by
                // its own layout ID and stored as secondHalf.
                view2 = ((View)getCardView()).findViewById(R.id.card_halfcolored_secondhalf);
                if(view2 != null && layoutRes != 0) {
                    ((ViewStub)view2).setLayoutResource(layoutRes);
                    ((ViewStub)view2).inflate();
                    holder.secondHalf = ((View)getCardView()).findViewById(R.id.card_halfcolored_secondhalf_layout);
                }
                view.setTag(holder);
            }
            LinearLayout layout = holder.layout;
            // A topColorRes of 0 keeps the layout's existing background. Otherwise the color is
            // resolved through the context on every bind.
            if(layout != null && this.topColorRes != 0){
                layout.setBackgroundColor(this.mContext.getResources().getColor(this.topColorRes));
            }
            this.bindTitle(holder);
            this.bindSubtitle(holder);
            // This attaches a click handler on every bind; a tap hands the listener the
            // second-half view.
            if(holder.secondHalf != null && this.layoutRes != 0) {
                holder.secondHalf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopColoredCard.this.notifyListener(v);
                    }
                });
            }
        }
    }
}
