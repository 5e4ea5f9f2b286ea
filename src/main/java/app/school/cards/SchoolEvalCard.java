/*
 * Card for one recruit whose inner view holds four buttons and an eval section that shows a
 * recruiting period and the days left. Each button opens MainWebViewActivity with the recruit id
 * and its own request code. setupInnerViewElements wires the buttons and keeps references to the
 * eval views, which bindEvalInfo later fills and makes visible.
 */
package app.school.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import it.gmariotti.cardslib.library.internal.Card;


import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.profile.views.core.MainWebViewActivity;

import recruiting.models.RecruitingStatus;

public class SchoolEvalCard extends Card {
    private LinearLayout evalLayout;
    private TextView periodView;
    private TextView evalDaysView;
    /**
     * Each button's click handler reads this at click time, so the value stored by the public
     * constructor is the one sent.
     */
    private int recruitId;

    public SchoolEvalCard(Context context, int headerLayoutId, int recruitId) {
        // Delegates to the private constructor, which calls super and attaches the card listener,
        // then stores recruitId.
        this(context, headerLayoutId);
        this.recruitId = recruitId;
    }

    private SchoolEvalCard(Context context, int headerLayoutId) {
        super(context, headerLayoutId);
        this.attachListeners();
    }

    private void attachListeners() {
        // The card gets a click listener whose handler does nothing, so a tap on the card itself
        // has no effect.
        this.setOnClickListener(new Card.OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {}
        });
    }

    /**
     * setupInnerViewElements() must have run first, since it assigns evalLayout and the two text
     * views; until then these fields are null.
     */
    public void bindEvalInfo(RecruitingStatus.StatusSummary summary) {
        // The eval section is made visible here, and the two summary strings are shown as they
        // are.
        this.evalLayout.setVisibility(View.VISIBLE);
        this.periodView.setText(summary.recruitingPeriod);
        this.evalDaysView.setText(summary.daysLeft);
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        ButtonRectangle addContactButton = view.findViewById(R.id.schoolContactsAddButton);
        ButtonRectangle viewContactButton = view.findViewById(R.id.schoolContactsViewButton);
        ButtonRectangle addEvalButton = view.findViewById(R.id.schoolEvalsAddButton);
        ButtonRectangle viewEvalButton = view.findViewById(R.id.schoolEvalsViewButton);

        addContactButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // All four buttons build the same intent and differ only in the RequestCode extra:
                // 10 here, and 9, 12 and 11 for the other three.
                Intent i = new Intent(SchoolEvalCard.this.getContext(), MainWebViewActivity.class);
                i.putExtra("RecruitId", SchoolEvalCard.this.recruitId);
                i.putExtra("RequestCode", 10);
                SchoolEvalCard.this.getContext().startActivity(i);
            }
        });
        viewContactButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SchoolEvalCard.this.getContext(), MainWebViewActivity.class);
                i.putExtra("RecruitId", SchoolEvalCard.this.recruitId);
                i.putExtra("RequestCode", 9);
                SchoolEvalCard.this.getContext().startActivity(i);
            }
        });
        addEvalButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SchoolEvalCard.this.getContext(), MainWebViewActivity.class);
                i.putExtra("RecruitId", SchoolEvalCard.this.recruitId);
                i.putExtra("RequestCode", 12);
                SchoolEvalCard.this.getContext().startActivity(i);
            }
        });
        viewEvalButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SchoolEvalCard.this.getContext(), MainWebViewActivity.class);
                i.putExtra("RecruitId", SchoolEvalCard.this.recruitId);
                i.putExtra("RequestCode", 11);
                SchoolEvalCard.this.getContext().startActivity(i);
            }
        });

        // bindEvalInfo writes to these three references.
        this.evalLayout = view.findViewById(R.id.schoolLogEvalInfoLayout);
        this.periodView = view.findViewById(R.id.period_text_view);
        this.evalDaysView = view.findViewById(R.id.eval_days_text_view);
    }
}
